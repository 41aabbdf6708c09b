package scanner;

import jcolumn.Layout;

/**
 * The column layouts of a scanner page: the default one, market statistics, C-Screen, portfolio
 * monitor, RFQ and CTT scans. Each type keeps one layout (the row's symbol and last price), made
 * on first use and named as ScannerTable2 checks it.
 */
public enum ScannerLayoutType {
    DEFAULT("Scanner"),
    MKT_STATS("Market Stats"),
    CSCREEN("C-Screen"),
    PM("PM"),
    RFQ("Scan RFQ"),
    CTT("Scan CTT");

    /** The layout's name, which ScannerTable2 tells the layouts apart by. */
    private final String layoutName;
    private Layout layout;

    ScannerLayoutType(String layoutName) {
        this.layoutName = layoutName;
    }

    public synchronized Layout getOrCreateLayout() {
        if (layout == null) {
            jcolumn.Columns columns = new jcolumn.Columns();
            jcolumn.Column symbol = new jcolumn.DescriptionColumn(1, 0); // ids differ: a layout keeps one column per id
            symbol.setHeaderText("Symbol");
            columns.add(symbol);
            columns.add(new jcolumn.LastPriceColumn());
            layout = new Layout(layoutName, columns);
        }
        return layout;
    }
}
