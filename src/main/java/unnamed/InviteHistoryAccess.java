package unnamed;

public class InviteHistoryAccess {
}
