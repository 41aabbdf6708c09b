package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the market depth of the selected contracts.
 */
public class MarketDepthAction extends HotkeyAction {

	public static final MarketDepthAction INSTANCE = new MarketDepthAction();

	public MarketDepthAction() {
		super("Market_Depth");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
