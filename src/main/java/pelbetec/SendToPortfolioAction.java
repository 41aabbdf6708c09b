package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that sends the selected contracts to the portfolio view and shows its calendar.
 */
public class SendToPortfolioAction extends HotkeyAction {

	public static final SendToPortfolioAction INSTANCE = new SendToPortfolioAction();

	public SendToPortfolioAction() {
		super("Portfolio");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).sendToPortfolio(selectionOf(c));
		HotkeyHandlers.of(c).onShowPortfolioCalendar();
	}
}
