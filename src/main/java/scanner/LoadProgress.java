package scanner;

/**
 * The wait state of a scanner page while its market-statistics rows load: it ends once every row
 * has its statistics.
 */
class LoadProgress {
    private final ScannerPage2 page;

    LoadProgress(ScannerPage2 page) {
        this.page = page;
    }

    void stopProgress() {
        if (page.getContentTable().isLoadComplete()) {
            page.clearDisconnected();
        }
    }
}
