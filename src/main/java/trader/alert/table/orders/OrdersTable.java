package trader.alert.table.orders;

import javax.swing.table.TableColumnModel;

import jtable.basic.BasicTable;

/**
 * The table of an alert's orders; its column widths are kept for the session by scrapeSettings
 * and put back by applySettings.
 */
public class OrdersTable extends BasicTable {
	private static final long serialVersionUID = 1L;
	private static int[] savedWidths;

	public OrdersTable(OrdersModel model) {
		super(model);
		getTableHeader().setReorderingAllowed(false);
	}

	public void applySettings() {
		int[] widths = savedWidths;
		TableColumnModel columns = getColumnModel();
		for (int i = 0; widths != null && i < widths.length && i < columns.getColumnCount(); i++)
			columns.getColumn(i).setPreferredWidth(widths[i]);
	}

	public void scrapeSettings() {
		TableColumnModel columns = getColumnModel();
		int[] widths = new int[columns.getColumnCount()];
		for (int i = 0; i < widths.length; i++)
			widths[i] = columns.getColumn(i).getWidth();
		savedWidths = widths;
	}
}
