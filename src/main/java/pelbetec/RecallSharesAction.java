package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey of the share-lending menu (Recall Shares) for the selected positions.
 */
public class RecallSharesAction extends HotkeyAction {

	public static final RecallSharesAction INSTANCE = new RecallSharesAction();
	public static final HotkeyActionType TYPE = new HotkeyActionType(INSTANCE);

	public RecallSharesAction() {
		super("Recall_Shares");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
