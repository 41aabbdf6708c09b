package scanner;

import jcolumn.Layout;

/**
 * The column layouts of a scanner page: the default one, market statistics, C-Screen, portfolio
 * monitor, RFQ and CTT scans. Each type keeps one layout, made on first use and named after it.
 */
public enum ScannerLayoutType {
    DEFAULT,
    MKT_STATS,
    CSCREEN,
    PM,
    RFQ,
    CTT;

    private Layout layout;

    public synchronized Layout getOrCreateLayout() {
        if (layout == null)
            layout = new Layout("Scanner_" + name());
        return layout;
    }
}
