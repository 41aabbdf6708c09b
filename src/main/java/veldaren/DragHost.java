package veldaren;

/**
 * A component whose mouse drags are swallowed while it is locked.
 */
interface DragHost {
    boolean isDragLocked();

    static boolean isDragLocked(DragHost host) {
        return host.isDragLocked();
    }
}
