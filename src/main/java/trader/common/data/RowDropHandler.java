package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;
import jtable.row.Row;
import jutils.Log;
import pelbetec.selection.SelectionModel;

/**
 * Takes the page rows dropped or pasted onto a component and hands them to the subclass: as rows,
 * and by default as the contracts of those rows.
 */
public abstract class RowDropHandler extends TransferHandler {
	private final TradingClient client;

	protected RowDropHandler(TradingClient client) {
		this.client = client;
	}

	public TradingClient getClient() {
		return client;
	}

	@Override
	public boolean canImport(JComponent comp, DataFlavor[] flavors) {
		for (int i = 0; i < flavors.length; i++) {
			if (RowTransferable.FLAVOR.equals(flavors[i]))
				return true;
		}
		return false;
	}

	@Override
	public boolean importData(JComponent comp, Transferable t) {
		if (t == null || !t.isDataFlavorSupported(RowTransferable.FLAVOR))
			return false;
		TableRow[] rows;
		try {
			rows = ((RowTransferable) t.getTransferData(RowTransferable.FLAVOR)).getRows();
		} catch (Exception e) {
			Log.warn("Rows could not be imported: " + e);
			return false;
		}
		if (rows == null || rows.length == 0)
			return false;
		onRowsSelected(comp, rows);
		return true;
	}

	/** The rows taken; by default their contracts go to onContextsSelected. */
	protected void onRowsSelected(JComponent source, TableRow[] rows) {
		List<OrderContext> contexts = new ArrayList<OrderContext>();
		for (int i = 0; i < rows.length; i++) {
			if (!OrderContext.isMissing(rows[i].getContext()))
				contexts.add(rows[i].getContext());
		}
		if (!contexts.isEmpty())
			onContextsSelected(source, contexts.toArray(new OrderContext[contexts.size()]), getSelectionModel(null));
	}

	/** The contracts taken. */
	protected void onContextsSelected(JComponent source, OrderContext[] contexts, SelectionModel selection) {
	}

	/** How the rows of a drop are selected. */
	public SelectionModel getSelectionModel(Row row) {
		return SelectionModel.DEFAULT;
	}
}
