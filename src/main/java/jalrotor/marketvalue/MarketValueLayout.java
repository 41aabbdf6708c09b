/*
 * Holds the market value table's column names in order, plus a separate list of hidden names;
 * every method that touches the lists locks the layout itself. Columns can repeat until
 * filterColumns removes repeats and hidden names, and listeners hear of changes only when
 * fireChanged is called.
 */
package jalrotor.marketvalue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The columns shown in the market value table: their order, and which of them are visible.
 * The default columns come back with initialize or restoreColumns.
 */
public class MarketValueLayout {

	private static final String[] DEFAULT_COLUMNS = { "Currency", "Stock", "Options", "Futures", "Fut. Options",
			"Bonds", "Funds", "Cash", "Total", "Realized P&L", "Unrealized P&L" };

	private final List columns = new ArrayList();
	private final List hidden = new ArrayList();
	private final List listeners = new ArrayList();

	public synchronized void initialize() {
		// A layout already filled, for example by addAll, keeps its columns.
		if (columns.isEmpty()) {
			restoreColumns();
		}
	}

	public synchronized void restoreColumns() {
		columns.clear();
		// Restoring also unhides every column.
		hidden.clear();
		for (int i = 0; i < DEFAULT_COLUMNS.length; i++) {
			columns.add(DEFAULT_COLUMNS[i]);
		}
	}

	/**
	 * Drops the hidden and duplicate columns from the list.
	 */
	public synchronized void filterColumns() {
		List kept = new ArrayList();
		for (Iterator it = columns.iterator(); it.hasNext();) {
			Object c = it.next();
			// With columns Cash, Total, Cash and Total hidden, the result is just Cash: the first
			// copy of each name wins.
			if (!hidden.contains(c) && !kept.contains(c)) {
				kept.add(c);
			}
		}
		columns.clear();
		columns.addAll(kept);
	}

	public synchronized void clear() {
		columns.clear();
		hidden.clear();
	}

	public synchronized void addAll(MarketValueLayout other) {
		// The other layout is locked inside this one's lock; repeats are appended as they are and
		// left for filterColumns.
		synchronized (other) {
			columns.addAll(other.columns);
			hidden.addAll(other.hidden);
		}
	}

	/** A new layout with the same columns, hidden ones included. */
	public synchronized MarketValueLayout copy() {
		MarketValueLayout copy = new MarketValueLayout();
		copy.addAll(this);
		return copy;
	}

	public synchronized List getColumns() {
		return new ArrayList(columns);
	}

	public synchronized boolean isHidden(String column) {
		return hidden.contains(column);
	}

	public synchronized void setHidden(String column, boolean hide) {
		if (hide) {
			if (!hidden.contains(column)) {
				hidden.add(column);
			}
		} else {
			hidden.remove(column);
		}
	}

	public synchronized void addChangeListener(ChangeListener l) {
		listeners.add(l);
	}

	public void fireChanged() {
		Object[] copy;
		synchronized (this) {
			// Listeners are copied under the lock and called outside it, so a listener may call
			// back into the layout.
			copy = listeners.toArray();
		}
		ChangeEvent e = new ChangeEvent(this);
		for (int i = 0; i < copy.length; i++) {
			((ChangeListener) copy[i]).stateChanged(e);
		}
	}
}
