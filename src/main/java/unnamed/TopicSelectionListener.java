/*
 * Single-method callback interface that tells implementers, with no arguments, that a selection
 * has changed.
 */
package unnamed;

public interface TopicSelectionListener {
    void onSelectionChanged();
}
