package unnamed;

public class InviteIntegralAccess {
}
