package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the time and sales of the selected contracts.
 */
public class TimeAndSalesAction extends HotkeyAction {

	public static final TimeAndSalesAction INSTANCE = new TimeAndSalesAction();

	public TimeAndSalesAction() {
		super("Time_and_Sales");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
