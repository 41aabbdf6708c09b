package scanner;

/**
 * Runnable that shows the table's help popup when it is run.
 */
class TableRefreshTask implements Runnable {
  final ScannerTable2 table;
  
  TableRefreshTask(ScannerTable2 table) {
    this.table = table;
  }
  
  public void run() {
    ScannerTable2.openHelpPopup(this.table);
  }
}
