package pelbetec;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import jclient.OrderContext;
import jclient.TradingClient;
import pelbetec.selection.AccountInfo;

/**
 * A hotkey that copies the symbols of the selected rows to the clipboard, one a line.
 */
public class PageEditCopy extends HotkeyAction {

	public static final PageEditCopy INSTANCE = new PageEditCopy();

	public PageEditCopy() {
		this("Page_Ticker_Edit_Copy_Txt");
	}

	protected PageEditCopy(String key) {
		super(key);
	}

	/** The symbols of the rows' contracts, one a line. */
	public static String toText(AccountInfo[] selection) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; selection != null && i < selection.length; i++) {
			OrderContext contract = selection[i].getContext();
			if (contract != null) {
				sb.append(contract.getSymbol()).append('\n');
			}
		}
		return sb.toString();
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		String text = toText(selectionOf(c));
		if (c instanceof jclient.CustomTable) {
			// The rows also go to the main window's clipboard, for the tools that paste them (the analysis).
			jclient.CustomTable table = (jclient.CustomTable) c;
			client.getMainWindow().getClipboard().setContents(java.util.Collections.<java.awt.datatransfer.Transferable>singletonList(
					new trader.common.data.RowTransferable(table.getSelectedRowObjects(), trader.common.data.TransferSupport.forTable(table))));
		}
		try {
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
		} catch (RuntimeException e) {
			throw new HotkeyException("Clipboard not available", e);
		}
	}
}
