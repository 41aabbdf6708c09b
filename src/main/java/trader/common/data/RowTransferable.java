package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import jclient.OrderContext;
import jclient.TableRow;

/**
 * Rows dragged out of a page table: as themselves (with where they come from) inside the client,
 * and as the symbols of their contracts, one a line, as text.
 */
public class RowTransferable implements Transferable {
	public static final DataFlavor FLAVOR = new DataFlavor(RowTransferable.class, "Page rows");

	private final TableRow[] rows;
	private final TransferSupport source;

	public RowTransferable(TableRow[] rows, TransferSupport source) {
		this.rows = rows;
		this.source = source;
	}

	public TableRow[] getRows() {
		return rows;
	}

	public TransferSupport getSource() {
		return source;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { FLAVOR, DataFlavor.stringFlavor };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return FLAVOR.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (FLAVOR.equals(flavor))
			return this;
		if (!DataFlavor.stringFlavor.equals(flavor))
			throw new UnsupportedFlavorException(flavor);
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < rows.length; i++) {
			OrderContext c = rows[i].getContext();
			if (!OrderContext.isMissing(c))
				text.append(c.getSymbol()).append('\n');
		}
		return text.toString();
	}
}
