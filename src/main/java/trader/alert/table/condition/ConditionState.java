package trader.alert.table.condition;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jclient.OrderContext;

import trader.alert.data.OrderState;

/**
 * The conditions of an alert, one row each (contract, trigger price and the order values), with
 * the selected rows and the column widths of the table showing them (kept for the session).
 */
public class ConditionState extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private static final String[] COLUMNS = { "Contract", "Price", "Quantity", "Time_In_Force" };
	private static final Map<String, int[]> savedWidths = new HashMap<String, int[]>();

	/** One condition: the price of the contract that triggers it and the order values it activates. */
	public static class Condition {
		final OrderContext contract;
		double price;
		final OrderState orderState;

		public Condition(OrderContext contract, double price, OrderState orderState) {
			this.contract = contract;
			this.price = price;
			this.orderState = orderState;
		}
	}

	private final List<Condition> conditions = new ArrayList<Condition>();
	private final ConditionSelection selection = new ConditionSelection();
	private JTable table;

	public ConditionSelection getSelection() {
		return selection;
	}

	void attach(JTable table) {
		this.table = table;
	}

	public OrderContext getContract(int row) {
		return conditions.get(row).contract;
	}

	/** Adds a condition row: the contract's price that triggers the alert and its order values. */
	public void addCondition(OrderContext contract, double price, OrderState orderState) {
		conditions.add(new Condition(contract, price, orderState));
		fireTableRowsInserted(conditions.size() - 1, conditions.size() - 1);
	}

	public double getPrice(int row) {
		return conditions.get(row).price;
	}

	/** The trigger price is typed into its cell. */
	public boolean isCellEditable(int row, int column) {
		return column == 1;
	}

	public void setValueAt(Object value, int row, int column) {
		try {
			conditions.get(row).price = Double.parseDouble(String.valueOf(value).trim());
			fireTableCellUpdated(row, column);
		} catch (NumberFormatException e) {
			// not a price: the cell keeps its value
		}
	}

	public OrderState getOrderState(int row) {
		return conditions.get(row).orderState;
	}

	public int getRowCount() {
		return conditions.size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return ji18n.Language.translate(COLUMNS[column]);
	}

	public Object getValueAt(int row, int column) {
		Condition c = conditions.get(row);
		switch (column) {
		case 0:
			return c.contract.getDisplayName();
		case 1:
			return Double.valueOf(c.price);
		case 2:
			return Integer.valueOf(c.orderState.getQuantity());
		default:
			return c.orderState.getTimeInForce();
		}
	}

	public void setFont(Font font) {
		if (table != null && font != null) {
			table.setFont(font);
			table.setRowHeight(table.getFontMetrics(font).getHeight() + 2);
		}
	}

	/** Keeps the column widths of the table for the next condition table. */
	public void saveSettings() {
		if (table == null)
			return;
		int[] widths = new int[table.getColumnModel().getColumnCount()];
		for (int i = 0; i < widths.length; i++)
			widths[i] = table.getColumnModel().getColumn(i).getWidth();
		synchronized (savedWidths) {
			savedWidths.put(getClass().getName(), widths);
		}
	}

	public void loadSettings() {
		int[] widths;
		synchronized (savedWidths) {
			widths = savedWidths.get(getClass().getName());
		}
		if (table == null || widths == null)
			return;
		for (int i = 0; i < widths.length && i < table.getColumnModel().getColumnCount(); i++)
			table.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
	}
}
