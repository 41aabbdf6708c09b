package scanner;

/**
 * Runs on the event thread once the scan parameters arrived: the page applies its requested
 * content, and its refresh button is enabled as the result says.
 */
class RefreshTask implements Runnable {
    private final ScannerPage2 page;

    RefreshTask(ScannerPage2 page) {
        this.page = page;
    }

    public void run() {
        page.getRefreshButton().setEnabled(page.postProcessResponse());
    }
}
