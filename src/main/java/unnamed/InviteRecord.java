package unnamed;

/** One invite: invited and accepted, points, the friend's relation and friendship (0..1). */
public class InviteRecord extends IntegralRecord {
    public int inviteCount;
    public int acceptCount;
    public String relation;
    public String friendship;
}
