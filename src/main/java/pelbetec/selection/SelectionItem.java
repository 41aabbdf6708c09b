package pelbetec.selection;

import jclient.FixOrder;
import jclient.OrderContext;

/**
 * One selected row: its contract, its order (if the row is an order) and the source it came from.
 */
public class SelectionItem {

	private final OrderContext m_context;
	private final FixOrder m_order;
	private final SelectionSource m_source;
	private final Object m_row;
	private double m_position;
	private boolean m_positionSet;

	public SelectionItem(OrderContext context, SelectionSource source) {
		this(context, null, source, null);
	}

	public SelectionItem(OrderContext context, FixOrder order, SelectionSource source, Object row) {
		m_context = context;
		m_order = order;
		m_source = source;
		m_row = row;
	}

	public OrderContext getContext() {
		return m_context;
	}

	public OrderContext getContract() {
		return m_context;
	}

	public FixOrder getOrder() {
		return m_order;
	}

	public SelectionSource getSource() {
		return m_source;
	}

	/** The table row the item was made from, or null. */
	public Object getRow() {
		return m_row;
	}

	/** The position of the row's account in its contract: the one set on the row, else the contract's. */
	public double getPosition() {
		return m_positionSet || m_context == null ? m_position : m_context.getPosition().getSize();
	}

	public void setPosition(double position) {
		m_position = position;
		m_positionSet = true;
	}

	public boolean hasContext() {
		return m_context != null;
	}

	public boolean hasOrder() {
		return m_order != null;
	}
}
