/*
 * Runnable that opens the given scanner table's help popup when it runs.
 */
package scanner;

class TableHelpPopupTask implements Runnable {
  final ScannerTable2 table;
  
  TableHelpPopupTask(ScannerTable2 table) {
    this.table = table;
  }
  
  public void run() {
    ScannerTable2.openHelpPopup(this.table);
  }
}
