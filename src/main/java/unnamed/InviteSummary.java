package unnamed;

/** The user's invite figures; records: the invite news not yet read. */
public class InviteSummary extends UnreadInfoResponse {
    public int inviteCount;
    public int acceptCount;
    public int integral;
}
