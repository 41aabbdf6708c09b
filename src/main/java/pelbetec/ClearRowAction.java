/*
 * Replaces each selected TableRow owned by a TablePageModel with a new empty TableRow in the same
 * slot. The page keeps its row count and order.
 */
package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected rows for clearing.
 */
public class ClearRowAction extends HotkeyAction {

	public static final ClearRowAction INSTANCE = new ClearRowAction();

	public ClearRowAction() {
		super("Clear_Row");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		for (pelbetec.selection.AccountInfo info : selectionOf(c)) {
			if (info.getRow() instanceof jclient.TableRow && ((jclient.TableRow) info.getRow()).getOwner() instanceof jclient.TablePageModel) {
				jclient.TableRow row = (jclient.TableRow) info.getRow();
				jclient.TablePageModel page = (jclient.TablePageModel) row.getOwner();
				// The index is read before removal so the blank row lands where the old one was.
				int index = page.indexOf(row);
				page.removeRow(row, index);
				page.insertRow(index, new jclient.TableRow());
			}
		}
	}
}
