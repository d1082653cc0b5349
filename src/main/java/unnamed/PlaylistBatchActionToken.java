package unnamed;

public class PlaylistBatchActionToken {
}
