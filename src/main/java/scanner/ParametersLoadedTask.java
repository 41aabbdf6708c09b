package scanner;

/**
 * Runs on the event thread once the scan parameters arrived: the page applies its requested
 * content, and its refresh button is enabled as the result says.
 */
class ParametersLoadedTask implements Runnable {
    private final ScannerPage2 page;

    ParametersLoadedTask(ScannerPage2 page) {
        this.page = page;
    }

    public void run() {
        page.getRefreshButton().setEnabled(page.postProcessResponse());
    }
}
