package trader.order.advisor;

import jfa.allocations.AllocationParams;

import trader.order.entry.OrderEntry;

/**
 * The fees allocation type of a ticket: the order is split among a group's accounts by a method.
 */
public class FeesSelector extends GroupSelector {

	public FeesSelector(final OrderEntry entryPanel) {
		super(entryPanel);
	}

	/** The params allocate by group. */
	public static boolean matches(final AllocationParams p) {
		return p != null && hasGroup(p);
	}
}
