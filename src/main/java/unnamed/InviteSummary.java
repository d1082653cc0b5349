/*
 * Unread-info response extended with invite and accept counts and an integral total.
 */
package unnamed;

public class InviteSummary extends UnreadInfoResponse {
    public int inviteCount;
    public int acceptCount;
    public int integral;
}
