/*
 * Ordered list of BookEntry rows for one named side of a book. Methods that read or change the
 * rows lock the container, and copying also locks the source container. Index-based edits outside
 * the valid range are ignored and logged, with the number of such log lines capped across all
 * containers. The sum methods walk the rows from the end and add up the sizes of rows at a given
 * price within a tolerance.
 */
package lannovio;

import java.util.ArrayList;
import java.util.ListIterator;

import jclicktrader.PriceMath;

import jclient.OrderContext;

import jutils.Log;

public class ShortRowContainer {
    private ArrayList<BookEntry> rows;
    private String name;
    // number of bad-index errors logged so far, shared by all containers
    private static int cursor;
    /**
     * Cap on the bad-index messages that insertAt and removeAt log across all containers.
     */
    private static final int DEFAULT_LIMIT = 100;
    private boolean active;

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public ShortRowContainer(String name) {
        this.name = name;
        this.rows = new ArrayList<>();
    }

    public ShortRowContainer(ShortRowContainer source) {
        // Locking the source keeps its rows steady while they are copied. The new list is
        // separate, but it holds the same entry objects.
        synchronized (source) {
            this.name = source.name;
            this.rows = new ArrayList<>(source.rows);
        }
    }

    /**
     * Replaces this container's rows with the source's entries. The entries themselves are shared, not
     * duplicated.
     */
    public synchronized void copyFrom(ShortRowContainer source) {
        synchronized (source) {
            this.rows.clear();
            this.rows.addAll(source.rows);
        }
    }

    public synchronized int size() {
        return this.rows.size();
    }

    public synchronized int indexOf(BookEntry entry) {
        return this.rows.indexOf(entry);
    }

    public synchronized void clear() {
        Log.info("ShortRowContainer.clear() called for " + this.name);
        this.rows.clear();
    }

    public synchronized void insertAt(int index, BookEntry entry) {
        // An index equal to the size is allowed and appends. For size 3, indexes 0 to 3 insert and
        // 4 is dropped.
        if (index < 0 || index > this.rows.size()) {
            // only the first DEFAULT_LIMIT errors are logged
            if (cursor < DEFAULT_LIMIT) {
                Log.info("ShortRowContainer.addOrderAt Exception " + this.rows.size() + " " + index + " " + this.name);
                cursor++;
            }
        } else {
            this.rows.add(index, entry);
        }
    }

    /**
     * Removes every row whose size is 0, such as placeholder rows built without a price. It uses
     * the iterator's remove so the walk stays valid.
     */
    public synchronized void purgeUserEntries() {
        Log.info("ShortRowContainer.purgeUserEntries() called for " + this.name);
        ListIterator iter = this.forwardIterator();
        while (iter.hasNext()) {
            BookEntry entry = (BookEntry) iter.next();
            int size = entry.getSize();
            if (size == 0) {
                iter.remove();
            }
        }
    }

    public synchronized void removeAt(int index) {
        // Unlike insertAt, an index equal to the size is out of range here.
        if (index < 0 || index >= this.rows.size()) {
            // only the first DEFAULT_LIMIT errors are logged
            if (cursor < DEFAULT_LIMIT) {
                Log.info("ShortRowContainer.removeOrderAt Exception " + this.rows.size() + " " + index + " " + this.name);
                cursor++;
            }
        } else {
            this.rows.remove(index);
        }
    }

    public synchronized BookEntry getAt(int index) {
        if (index < 0) {
            return null;
        } else if (index < this.rows.size()) {
            BookEntry entry = this.rows.get(index);
            return entry;
        } else {
            return null;
        }
    }

    public synchronized void setAt(int index, BookEntry entry) {
        if (index < 0) {
            return;
        }
        if (index < this.rows.size()) {
            this.rows.set(index, entry);
        }
    }

    /**
     * Returns the first row from the front whose price the context's comparator rates equal. A
     * null market maker matches any maker; otherwise Log.isSame decides the match. Returns null
     * when no row matches.
     */
    public synchronized BookEntry findEntry(double price, String marketMaker, OrderContext ctx) {
        ListIterator itr = this.forwardIterator();
        while (itr.hasNext()) {
            BookEntry item = (BookEntry) itr.next();
            if (ctx.getPriceComparator().compare(price, item.getPrice()) == 0) {
                if (marketMaker == null) {
                    return item;
                }

                if (Log.isSame(item.getMarketMaker(), marketMaker)) {
                    return item;
                }
            }
        }
        return null;
    }

    public synchronized BookEntry[] toArray() {
        return this.rows.toArray(new BookEntry[this.rows.size()]);
    }

    private synchronized ListIterator forwardIterator() {
        return this.rows.listIterator();
    }

    private synchronized ListIterator reverseIterator() {
        return this.rows.listIterator(this.rows.size());
    }

    /**
     * Walks from the last row toward the first and stops at the first row priced more than error
     * below price; rows before that stop count only if PriceMath.isEqual holds. With rows [9.5,
     * 10.0, 10.5], price 10.0 and error 0.01, 10.5 is skipped, 10.0 adds its size and 9.5 ends the
     * walk.
     */
    public synchronized int sumSizeBelowPrice(double price, double error) {
        int sum = 0;
        ListIterator itr = this.reverseIterator();
        while (itr.hasPrevious()) {
            boolean done = false;
            BookEntry item = (BookEntry) itr.previous();
            double value = item.getPrice();

            if ((price - value) > error) {
                break;
            } else {
                done = PriceMath.isEqual(value, price, error);
            }

            if (done) {
                sum += item.getSize();
            }
        }
        return sum;
    }

    /**
     * Same reverse walk, but it stops at the first row priced more than error above price. With
     * rows [10.5, 10.0, 9.5], price 10.0 and error 0.01, 9.5 is skipped, 10.0 adds its size and
     * 10.5 ends the walk.
     */
    public synchronized int sumSizeAbovePrice(double price, double error) {
        int sum = 0;
        ListIterator itr = this.reverseIterator();
        while (itr.hasPrevious()) {
            boolean done = false;
            BookEntry item = (BookEntry) itr.previous();
            double value = item.getPrice();
            if ((value - price) > error) {
                break;
            } else {
                done = PriceMath.isEqual(value, price, error);
            }
            if (done) {
                sum += item.getSize();
            }
        }
        return sum;
    }

    @Override
    public synchronized String toString() {
        StringBuffer desc = new StringBuffer("SRC:");
        ListIterator iter = this.forwardIterator();
        while (iter.hasNext()) {
            BookEntry entry = (BookEntry) iter.next();
            desc
                    .append("\n\t")
                    .append(entry.getMarketMaker())
                    .append("\t")
                    .append(entry.getOrderId())
                    .append("\t")
                    .append(entry.getSize())
                    .append("\t")
                    .append(entry.getPrice());
        }
        return desc.toString();
    }
}
