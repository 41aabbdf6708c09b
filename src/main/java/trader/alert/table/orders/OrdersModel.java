package trader.alert.table.orders;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.FixOrder;

/**
 * The orders an alert activates, one row each: side, quantity, symbol, type, price and time in
 * force.
 */
public class OrdersModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private static final String[] COLUMNS = { "Action", "Quantity", "Symbol", "Type", "Price", "Time_In_Force" };

	private final List<FixOrder> orders = new ArrayList<FixOrder>();

	/** The page the orders of a table are sent from; null for a table that is not a page. */
	public static jclient.TablePageModel getContext(jtable.basic.BasicTableModel table) {
		return table instanceof jclient.TablePageModel ? (jclient.TablePageModel) table : null;
	}

	public FixOrder getOrder(int row) {
		return orders.get(row);
	}

	public int getRowCount() {
		return orders.size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return ji18n.Language.translate(COLUMNS[column]);
	}

	public Object getValueAt(int row, int column) {
		FixOrder o = orders.get(row);
		switch (column) {
		case 0:
			return String.valueOf(o.getSide());
		case 1:
			return Integer.valueOf(o.getQuantity());
		case 2:
			return o.getSymbol();
		case 3:
			return o.getOrderType();
		case 4:
			return Double.valueOf(o.getPrice());
		default:
			return o.getTif();
		}
	}
}
