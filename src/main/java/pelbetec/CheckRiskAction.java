package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that checks the risk of the selected orders: their contracts, with the orders' signed
 * sizes, become the quick portfolio that the portfolio analysis computes.
 */
public class CheckRiskAction extends HotkeyAction {

	public static final CheckRiskAction INSTANCE = new CheckRiskAction();

	public CheckRiskAction() {
		super("Check_Risk");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).checkRiskForOrders(java.util.Arrays.asList(ordersOf(c)));
	}
}
