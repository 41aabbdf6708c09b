package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that opens the portfolio table of the selected contract.
 */
public class ShowPositionsAction extends HotkeyAction {

	public static final ShowPositionsAction INSTANCE = new ShowPositionsAction();

	public ShowPositionsAction() {
		super("Positions");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).openPortfolioTable(selectionOf(c)[0].getContext());
	}
}
