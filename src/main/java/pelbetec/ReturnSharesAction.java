package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey of the share-lending menu (Return Shares) for the selected positions.
 */
public class ReturnSharesAction extends HotkeyAction {

	public static final ReturnSharesAction INSTANCE = new ReturnSharesAction();
	public static final HotkeyActionType TYPE = new HotkeyActionType(INSTANCE);

	public ReturnSharesAction() {
		super("Return_Shares");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
