package trader.common;

/**
 * The area of the main window that shows the client's pages and the windows docked in it;
 * restored windows (charts) are placed there.
 */
public interface Workspace {
}
