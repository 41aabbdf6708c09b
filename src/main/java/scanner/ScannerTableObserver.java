/*
 * Turns notifications from any observed object into one layout refresh of a ScannerTable.
 */
package scanner;

import java.util.Observable;
import java.util.Observer;

class ScannerTableObserver implements Observer {

    final ScannerTable table;

    ScannerTableObserver(final ScannerTable aTable) {
        this.table = aTable;
    }

    @Override
    public void update(Observable o, Object arg) {
        final boolean strict = ScannerListItem.strictChecks;

        // The table's updating flag stops notifications raised during updateScannerLayout from
        // starting a nested refresh; with strictChecks on, nothing runs.
        boolean updating = ScannerTable.isUpdating(table);

        if (!strict && !updating) {
            ScannerTable.setUpdating(table, true);
            table.updateScannerLayout();
            ScannerTable.setUpdating(table, false);
        }
    }

}
