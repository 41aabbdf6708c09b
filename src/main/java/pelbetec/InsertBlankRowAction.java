package pelbetec;

import java.awt.Component;

import jclient.TradingClient;
import pelbetec.selection.SelectionSource;

/**
 * A hotkey that inserts a blank row at the selected row of a ticker page; other tables do not support it.
 */
public class InsertBlankRowAction extends HotkeyAction {

	public static final InsertBlankRowAction INSTANCE = new InsertBlankRowAction();

	public InsertBlankRowAction() {
		super("Insert_Blank_Row");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		SelectionSource source = (SelectionSource) locate(SelectionSource.class, c);
		jclient.TablePageModel page = source instanceof jclient.CustomTable ? ((jclient.CustomTable) source).page() : null;
		if (page != null && page.hasTickerEntries() && ((jclient.CustomTable) source).getSelectedRow() >= 0) {
			page.insertRow(((jclient.CustomTable) source).getSelectedRow(), new jclient.TableRow()); // above the selected row
		} else {
			HotkeyHandlers.of(c).addBlankRowUnsupported(source);
		}
	}
}
