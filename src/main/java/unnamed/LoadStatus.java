/*
 * Integer codes for list load states: loading, completion, empty, data error and network error.
 */
package unnamed;

public class LoadStatus {
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_COMPLETION = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_DATA_ERROR = 3;
    public static final int STATUS_NET_ERROR = 4;
}
