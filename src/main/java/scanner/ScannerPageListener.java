package scanner;

import jclient.TablePageModel;
import jclient.page.PageListener;

/**
 * Registered on the page that is current while the scanner's welcome popup shows, with that
 * page's table; the popup holds it as well.
 */
public class ScannerPageListener implements PageListener {
    final MarketScannerPanel panel;
    final TablePageModel model;

    public ScannerPageListener(MarketScannerPanel panel, TablePageModel model) {
        this.panel = panel;
        this.model = model;
    }
}
