package trader.order.advisor;

import javax.swing.JComponent;

import jfa.allocations.AllocationParams;

import trader.order.entry.OrderEntry;

/**
 * The params allocation type of a ticket: the order is split by an FA allocation profile.
 */
public class ParamsSelector extends ProfileSelector {

	public ParamsSelector(final OrderEntry entryPanel) {
		super(entryPanel);
	}

	/** The params allocate by profile. */
	public static boolean matches(final AllocationParams p) {
		return p != null && hasAllocationProfile(p);
	}

	/** The component whose size the ticket keeps free for the selector's fields. */
	public JComponent referenceComponent() {
		return this;
	}
}
