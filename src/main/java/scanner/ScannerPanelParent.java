package scanner;

/**
 * The scanner page that holds the header cells; a cell asks it to refresh after a change.
 */
public interface ScannerPanelParent {
    void refresh();
}
