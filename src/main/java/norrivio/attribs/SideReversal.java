package norrivio.attribs;

import jclient.FixOrder;

/**
 * The configured side reversal of an order: while the flag is set in the order's attributes, the
 * order is to be sent on the opposite side.
 */
public final class SideReversal {
	public static final SideReversal KEY = new SideReversal();

	private SideReversal() {
	}

	public boolean isSet(FixOrder order) {
		return order != null && order.getAttributes().getBoolean(this);
	}

	public void set(FixOrder order, boolean on) {
		order.getAttributes().set(this, on ? Boolean.TRUE : null);
	}

	/** Gives the order its new side; the reversal is then done and the flag cleared. */
	public static void apply(FixOrder order, char side) {
		order.setSide(side);
		KEY.set(order, false);
	}

	/** The name the flag is kept under in the attributes. */
	@Override
	public String toString() {
		return "SideReversal";
	}
}
