package unnamed;

public class InviteSummaryAccess {
}
