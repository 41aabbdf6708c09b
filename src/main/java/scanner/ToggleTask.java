package scanner;

/**
 * After a reload, pauses the page when its table had data before the reload or its model is
 * paused, and resumes it otherwise.
 */
class ToggleTask implements Runnable {
    private final ScannerPage2 page;
    private final boolean hadData;

    ToggleTask(ScannerPage2 page, boolean hadData) {
        this.page = page;
        this.hadData = hadData;
    }

    public void run() {
        page.setPaused(hadData || ScannerPage2.pageModelOf(page).isPaused());
    }
}
