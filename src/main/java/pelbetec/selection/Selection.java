package pelbetec.selection;

import java.awt.Component;

import jclient.FixOrder;
import jclient.OrderContext;

/**
 * The selected rows of a source, with the cell (column and row) that was last selected.
 */
public class Selection {

	public static final Selection EMPTY = new Selection(null, new SelectionItem[0], -1, -1);

	private final SelectionSource m_source;
	private final SelectionItem[] m_items;
	private final int m_column;
	private final int m_row;

	public Selection(SelectionSource source, SelectionItem[] items, int column, int row) {
		m_source = source;
		m_items = items == null ? new SelectionItem[0] : items;
		m_column = column;
		m_row = row;
	}

	public SelectionSource getSource() {
		return m_source;
	}

	public SelectionItem[] getItems() {
		return m_items;
	}

	public int size() {
		return m_items.length;
	}

	public boolean isEmpty() {
		return m_items.length == 0;
	}

	public int getColumn() {
		return m_column;
	}

	public int getRow() {
		return m_row;
	}

	/** The contract of the first selected row, or null. */
	public OrderContext getContract() {
		for (int i = 0; i < m_items.length; i++) {
			if (m_items[i].getContext() != null) {
				return m_items[i].getContext();
			}
		}
		return null;
	}

	/** The order of the first selected order row, or null. */
	public FixOrder getOrder() {
		for (int i = 0; i < m_items.length; i++) {
			if (m_items[i].getOrder() != null) {
				return m_items[i].getOrder();
			}
		}
		return null;
	}

	/** The selection of the source the component is in. */
	public static Selection of(Component c) {
		SelectionSource source = SelectionUtil.sourceOf(c);
		if (source == null) {
			return EMPTY;
		}
		return new Selection(source, source.getSelections((SelectionFilter) null), -1, -1);
	}

	/** The contract selected in the component's source, or null. */
	public static OrderContext contractOf(Component c) {
		return of(c).getContract();
	}

	/** The order selected in the component's source, or null. */
	public static FixOrder orderOf(Component c) {
		return of(c).getOrder();
	}
}
