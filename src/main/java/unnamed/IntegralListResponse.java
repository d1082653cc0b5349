/*
 * Holds the list of integral records parsed from a response.
 */
package unnamed;

import java.util.List;

public class IntegralListResponse {
    public List<IntegralRecord> records;
}
