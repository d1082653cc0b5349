/*
 * Record of a creation time and an integral amount.
 */
package unnamed;

public class IntegralRecord {
    public long createTime;
    public int integral;
}
