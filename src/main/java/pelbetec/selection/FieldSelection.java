package pelbetec.selection;

import jclient.OrderContext;

/**
 * A selected field (contract cell) of a scanner or list.
 */
public class FieldSelection extends AccountInfo {

	private final Object m_field;

	public FieldSelection(OrderContext context, SelectionSource source, Object field) {
		super(context, source);
		m_field = field;
	}

	public Object getField() {
		return m_field;
	}
}
