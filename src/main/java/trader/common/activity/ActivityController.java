package trader.common.activity;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import jclient.FixOrder;
import jclient.OrderListener;
import jclient.TradingClient;

import jtable.basic.BasicTable;

import trader.action.ActionTable;

/**
 * The activity section of a window: the orders of the window's accounts as the order manager
 * reports them, one row per order, newest first. The handler says which orders belong to it.
 */
public class ActivityController implements OrderListener {
	/** Says which orders the activity lists. */
	public interface Handler {
		boolean accepts(FixOrder order);
	}

	static final String[] COLUMNS = { "Action", "Quantity", "Symbol", "Account", "Status" };

	private final Handler handler;
	private final DefaultTableModel model = new DefaultTableModel(COLUMNS, 0) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private final ActionTable actionTable = new ActionTable(new BasicTable(model));

	public ActivityController(Handler handler) {
		this.handler = handler;
		TradingClient.instance().getOrderManager().addOrderListener(this);
	}

	/** The view of the activity table, showing the given columns (all of them when null). */
	public ActivityView createView(Object owner, String[] columns) {
		return new ActivityView(this, columns);
	}

	public ActionTable getActionTable() {
		return actionTable;
	}

	public void goPink(boolean pink) {
		actionTable.getTable().goPink(pink);
	}

	/** Stops listening to the orders. */
	void release() {
		TradingClient.instance().getOrderManager().removeOrderListener(this);
	}

	@Override
	public void orderChanged(final FixOrder order) {
		if (!handler.accepts(order)) return;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				show(order);
			}
		});
	}

	@Override
	public void orderUpdated(FixOrder order, boolean saved) {
		orderChanged(order);
	}

	/** An execution report (acknowledged, filled, cancelled) changes the order's status. */
	@Override
	public void onOrderEvent(FixOrder order, boolean executing) {
		orderChanged(order);
	}

	@Override
	public void ordersCleared() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ids.clear();
				model.setRowCount(0);
			}
		});
	}

	/** Updates the order's row, or puts a new one on top. The row's key is the order id. */
	private void show(FixOrder order) {
		Object[] row = { order.getSideText(false), Integer.valueOf(order.getQuantity()), order.getSymbol(),
				order.getAccount(), String.valueOf(order.state()) };
		for (int i = 0; i < ids.size(); i++) {
			if (((Integer) ids.get(i)).intValue() == order.getOrderId()) {
				for (int c = 0; c < row.length; c++) model.setValueAt(row[c], i, c);
				return;
			}
		}
		ids.add(0, Integer.valueOf(order.getOrderId()));
		model.insertRow(0, row);
	}

	private final java.util.List ids = new java.util.ArrayList();
}
