package trader.order.confirm.muni;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.swing.SwingUtilities;

import elrelin.RowSource;
import jclient.OrderContext;

/**
 * The bonds shown in the comparable-bonds table, in table order. Sorting keeps the comparator, so
 * pending updates (new or changed bonds) are sorted the same way when they are processed.
 */
public class BondRowSource implements RowSource {
	private final List<OrderContext> bonds = new ArrayList<>();
	private Comparator comparator;
	private boolean updatePending;

	public synchronized int size() {
		return bonds.size();
	}
	public synchronized OrderContext getBond(int index) {
		return index < 0 || index >= bonds.size() ? null : bonds.get(index);
	}
	/** The row of a bond: its quote's cell values, else the values of its security record. */
	public RowSource.Row getRow(int index) {
		final OrderContext bond = getBond(index);
		return (column, context) -> {
			if (bond == null)
				return null;
			Object value = MuniOrderConfirm.getCellValue(bond, column);
			return value != null ? value : bond.getSecurityKey().getValue(column, true);
		};
	}
	public OrderContext getItem(int index) {
		return getBond(index);
	}
	public synchronized List<OrderContext> getBonds() {
		return new ArrayList<>(bonds);
	}
	public synchronized int indexOf(OrderContext bond) {
		return bonds.indexOf(bond);
	}
	/** Processes the pending updates now. */
	public void refresh() {
		processUpdates(this);
	}
	public synchronized boolean contains(OrderContext bond) {
		return bonds.contains(bond);
	}
	protected synchronized void addBond(OrderContext bond) {
		if (bond != null)
			bonds.add(bond);
		scheduleUpdate();
	}
	protected synchronized void addBonds(Collection<? extends OrderContext> more) {
		for (OrderContext bond : more)
			if (bond != null)
				bonds.add(bond);
		scheduleUpdate();
	}
	protected synchronized void clearBonds() {
		bonds.clear();
	}

	/** Sorts the bonds with the comparator, which later updates keep using. */
	public synchronized void sort(Comparator comparator) {
		this.comparator = comparator;
		bonds.sort(new BondComparator(this, comparator));
	}

	/** Later updates keep their arrival order. */
	protected synchronized void clearSortOrder() {
		comparator = null;
	}

	/** Asks for the pending updates to be processed on the event thread. */
	protected synchronized void scheduleUpdate() {
		if (updatePending)
			return;
		updatePending = true;
		SwingUtilities.invokeLater(new ModelRefreshTask(this));
	}

	/** Sorts the bonds again with the last comparator. */
	static void processUpdates(BondRowSource source) {
		synchronized (source) {
			source.updatePending = false;
			if (source.comparator != null)
				source.bonds.sort(new BondComparator(source, source.comparator));
		}
	}
}
