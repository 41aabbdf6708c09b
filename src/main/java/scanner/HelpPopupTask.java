package scanner;

/**
 * Opens the help popup of a scanner table (scheduled on the UI thread).
 */
class HelpPopupTask implements Runnable {
    private final ScannerTable2 table;

    HelpPopupTask(ScannerTable2 table) {
        this.table = table;
    }

    public void run() {
        ScannerTable2.openHelpPopup(table);
    }
}
