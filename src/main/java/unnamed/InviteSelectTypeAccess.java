package unnamed;

public class InviteSelectTypeAccess {
}
