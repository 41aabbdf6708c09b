package veldaren;

/**
 * Opens a browse dialog (for a file or folder).
 */
interface BrowseHandler {
    void onBrowse();
}
