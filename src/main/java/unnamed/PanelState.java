/*
 * The two panel states, expanded and collapsed.
 */
package unnamed;

public enum PanelState {
    EXPANDED, COLLAPSED
}
