package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the main window in their order, and the page shown in front.
 */
public class PageList {
    private final List<TablePageModel> pages = new ArrayList<TablePageModel>();
    private TablePageModel current;

    public synchronized void add(TablePageModel page) {
        if (!pages.contains(page)) {
            pages.add(page);
        }
        if (current == null) {
            current = page;
        }
    }

    /** Adds the page at {@code index} (kept within the list). */
    public synchronized void add(TablePageModel page, int index) {
        if (!pages.contains(page)) {
            pages.add(Math.max(0, Math.min(index, pages.size())), page);
        }
        if (current == null) {
            current = page;
        }
    }

    public synchronized boolean remove(TablePageModel page) {
        if (current == page) {
            current = null;
        }
        return pages.remove(page);
    }

    public synchronized int size() {
        return pages.size();
    }

    public int getPageCount() {
        return size();
    }

    public synchronized TablePageModel get(int index) {
        return pages.get(index);
    }

    public TablePageModel getPage(int index) {
        return get(index);
    }

    /** The index of the page with this title, or -1. */
    public synchronized int indexOf(String title) {
        for (int i = 0; i < pages.size(); i++) {
            String t = pages.get(i).getTitle();
            if (t != null && t.equals(title)) {
                return i;
            }
        }
        return -1;
    }

    public synchronized TablePageModel getCurrent() {
        return current;
    }

    public synchronized void setCurrent(TablePageModel page) {
        current = page;
    }

    /** The pages that show a row of the order. */
    public synchronized List<RowTable> pagesFor(FixOrder order) {
        List<RowTable> found = new ArrayList<RowTable>();
        for (TablePageModel page : pages) {
            if (page instanceof RowTable && ((RowTable) page).indexOf(order.getOrderId()) >= 0) {
                found.add((RowTable) page);
            }
        }
        return found;
    }

    /** Brings the page to the front: it becomes the current page of the list and of the client. */
    public void select(TablePageModel page) {
        add(page);
        setCurrent(page);
        TradingClient c = TradingClient.getInstance();
        if (c != null) {
            c.setActivePage(page);
        }
    }
}
