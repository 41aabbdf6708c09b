package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected contracts in the greek portfolio.
 */
public class GreekPortfolioAction extends HotkeyAction {

	public static final GreekPortfolioAction INSTANCE = new GreekPortfolioAction();

	public GreekPortfolioAction() {
		super("Greek_Portfolio");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
