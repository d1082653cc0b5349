/*
 * Response model whose only field is a list of InviteRecord entries.
 */
package unnamed;

import java.util.List;

public class UnreadInfoResponse {
    public List<InviteRecord> records;
}
