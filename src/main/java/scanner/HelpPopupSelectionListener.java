package scanner;

import jclient.TablePageModel;
import jclient.page.PageListener;

/**
 * Registered on the page that is current while a scanner table's help popup shows, with that
 * page; the popup holds it as well.
 */
class HelpPopupSelectionListener implements PageListener {
    final ScannerTable2 table;
    final TablePageModel page;

    HelpPopupSelectionListener(ScannerTable2 table, TablePageModel page) {
        this.table = table;
        this.page = page;
    }
}
