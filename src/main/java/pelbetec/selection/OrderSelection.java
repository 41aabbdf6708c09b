package pelbetec.selection;

import jclient.FixOrder;

/**
 * A selection of one order, as a click on an order's cell makes it.
 */
public class OrderSelection extends AccountInfo {

	private final SelectionModel m_scope;

	private OrderSelection(FixOrder order, SelectionModel scope) {
		super(order == null ? null : order.getContext(), order, null, null);
		m_scope = scope;
	}

	public static OrderSelection create(FixOrder order, SelectionModel scope) {
		return new OrderSelection(order, scope);
	}

	public SelectionModel getScope() {
		return m_scope;
	}
}
