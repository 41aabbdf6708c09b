package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the news of the selected contracts.
 */
public class ShowNewsInternallyAction extends HotkeyAction {

	public static final ShowNewsInternallyAction INSTANCE = new ShowNewsInternallyAction();

	public ShowNewsInternallyAction() {
		super("News");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
