package pelbetec;

import java.awt.Component;

import jclient.TradingClient;
import pelbetec.selection.SelectionSource;

/**
 * A hotkey that inserts a blank row into the page the selection is in.
 */
public class InsertBlankRowAction extends HotkeyAction {

	public static final InsertBlankRowAction INSTANCE = new InsertBlankRowAction();

	public InsertBlankRowAction() {
		super("Insert_Blank_Row");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).addBlankRowUnsupported((SelectionSource) locate(SelectionSource.class, c));
	}
}
