package unnamed;

public class RelatePlaylistRequestTag {
}
