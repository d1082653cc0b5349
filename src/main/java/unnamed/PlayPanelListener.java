/*
 * Callbacks for a play panel's scroll offset, closing and display.
 */
package unnamed;

public interface PlayPanelListener {
    void onScroll(int scrollY);

    void onClose();

    void onPanelDisplay(boolean finish);
}
