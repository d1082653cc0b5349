/*
 * Integral record extended with invite and accept counts plus relation strings.
 */
package unnamed;

public class InviteRecord extends IntegralRecord {
    public int inviteCount;
    public int acceptCount;
    public String relation;
    public String friendship;
}
