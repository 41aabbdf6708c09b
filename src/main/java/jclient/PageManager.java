package jclient;

/**
 * Adds the pages restored from the settings to the session (numbered in order) and edits their
 * rows by location (page number and row).
 */
public class PageManager {
    private final TradingClient client;

    public PageManager(TradingClient client) {
        this.client = client;
    }

    /**
     * Adds a page where the placement says (the main window's tabs hold every page, each shown by
     * a TraderPage over a table of the page); returns its page number, or -1 when there is no page.
     */
    public int addPage(TablePageModel page, Object tabContext, Object content, trader.tab.TabPlacement placement) {
        if (page == null) {
            return -1;
        }
        PageList pages = client.getPages();
        pages.add(page);
        int number = pages.size() - 1;
        page.setPageNumber(number);
        client.tableRegistry.register(page);
        MainWindow window = client.getMainWindow();
        if (window != null) {
            TraderPage tab = new TraderPage(client, page, page.createTable(), (belvalio.AbstractContent) content);
            client.getTabManager().addTab(tab);
            window.addTab(tab, placement);
        }
        return number;
    }

    public TablePageModel getPage(int number) {
        PageList pages = client.getPages();
        return number >= 0 && number < pages.size() ? pages.get(number) : null;
    }

    public TablePageModel getCurrentPage() {
        return client.getPages().getCurrent();
    }

    /** Inserts an empty row at the location. */
    public void insertRow(LocatedRow location) {
        TablePageModel page = client.tableRegistry.getTable(location.getTableKey());
        if (page != null) {
            page.insertRow(Math.min(location.getRow(), page.getRowCount()), new TableRow());
        }
    }

    /** The key (id) of the row at the location, or -1. */
    public int getRowKey(LocatedRow location) {
        TablePageModel page = client.tableRegistry.getTable(location.getTableKey());
        if (page == null || location.getRow() < 0 || location.getRow() >= page.getRowCount()) {
            return -1;
        }
        return page.getRow(location.getRow()).getId();
    }
}
