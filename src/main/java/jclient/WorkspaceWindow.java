package jclient;

/**
 * A window of the workspace (the main window or a window of detached pages), as the desktop's
 * window iterator hands it out.
 */
public interface WorkspaceWindow {
    /** The window the iterated item stands for: the window itself. */
    default WorkspaceWindow getWindow() {
        return this;
    }
}
