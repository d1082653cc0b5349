package unnamed;

/** One invite of the user: how many were invited and accepted, the points, the friend's relation and friendship (0..1). */
public class InviteRecord {
    public long createTime;
    public int inviteCount;
    public int acceptCount;
    public int integral;
    public String relation;
    public String friendship;
}
