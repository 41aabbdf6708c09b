package veldaren;

/**
 * Reacts to its component being resized.
 */
interface ResizeHost {
    void handleResize();
}
