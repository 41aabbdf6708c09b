package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey of the share-lending menu (Rerate) for the selected positions.
 */
public class RerateAction extends HotkeyAction {

	public static final RerateAction INSTANCE = new RerateAction();
	public static final HotkeyActionType TYPE = new HotkeyActionType(INSTANCE);

	public RerateAction() {
		super("Rerate");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
