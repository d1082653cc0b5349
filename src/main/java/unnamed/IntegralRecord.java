package unnamed;

/** Points won by one invite. */
public class IntegralRecord {
    public long createTime;
    public int integral;
}
