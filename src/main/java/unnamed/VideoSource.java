/*
 * Enum with two constants, RELATE_VIDEO and PLAYLIST_VIDEO, that labels where a video comes from.
 */
package unnamed;

public enum VideoSource {
    RELATE_VIDEO, PLAYLIST_VIDEO
}
