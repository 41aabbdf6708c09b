package veldaren;

/**
 * A window disposed later on the event thread.
 */
interface DisposableWindow {
    void dispose();
}
