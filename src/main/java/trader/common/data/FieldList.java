package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import jclient.OrderContext;
import pelbetec.selection.SelectionModel;

/**
 * Contracts dragged out of a table: as themselves (with the selection kind and the title of the
 * table they come from) inside the client, and as their symbols, one a line, as text.
 */
public class FieldList implements Transferable {
	public static final DataFlavor FLAVOR = new DataFlavor(FieldList.class, "Contracts");

	private final OrderContext[] fields;
	private final SelectionModel selectionModel;
	private final String title;

	public FieldList(OrderContext[] fields, SelectionModel selectionModel, String title) {
		this.fields = fields == null ? new OrderContext[0] : fields;
		this.selectionModel = selectionModel;
		this.title = title;
	}

	public OrderContext[] getFields() {
		return fields;
	}

	public SelectionModel getSelectionModel() {
		return selectionModel;
	}

	public String getTitle() {
		return title;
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
		OrderContext[] contexts = getFields();
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < contexts.length; i++) {
			if (!OrderContext.isMissing(contexts[i]))
				text.append(contexts[i].getSymbol()).append('\n');
		}
		return text.toString();
	}
}
