package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the company calendar of the selected contracts.
 */
public class ShowCompanyCalendarAction extends HotkeyAction {

	public static final ShowCompanyCalendarAction INSTANCE = new ShowCompanyCalendarAction();

	public ShowCompanyCalendarAction() {
		super("Company_Calendar");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		for (jclient.OrderContext contract : contextsOf(c)) {
			client.getMainFrame().getCalendarView().show(contract);
		}
	}
}
