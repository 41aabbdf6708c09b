package veldaren.overlay;

/**
 * Told which entry was picked in an overlay list.
 */
public interface OverlayListener<T> {
    void entrySelected(T entry);
}
