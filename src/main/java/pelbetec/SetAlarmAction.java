package pelbetec;

import java.awt.Component;

import jclient.AlertFrame;
import jclient.OrderContext;
import jclient.TradingClient;

import trader.alert.AlertContext;
import trader.alert.AlertModel;
import trader.alert.data.Alert;
import trader.alert.data.OrderState;
import trader.alert.detail.AlertDetailPanel;

/**
 * A hotkey that sets an alarm on the selected contracts: the alert editor opens with one price
 * condition a contract, at its market price; the user names the alert and saves it.
 */
public class SetAlarmAction extends HotkeyAction {

	public static final SetAlarmAction INSTANCE = new SetAlarmAction();

	public SetAlarmAction() {
		super("Set_Alarm");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		open(contextsOf(c));
	}

	/** Shows the alert editor for a new alert on the contracts. */
	public static AlertDetailPanel open(OrderContext[] contracts) {
		AlertFrame frame = new AlertFrame(ji18n.Language.translate("Set_Alarm"));
		AlertDetailPanel panel = new AlertDetailPanel(new AlertContext(new AlertModel(null), frame), new Alert());
		for (int i = 0; i < contracts.length; i++) {
			panel.getConditionState().addCondition(contracts[i], contracts[i].getMarketPrice(), new OrderState(0, "DAY"));
		}
		frame.getContentPane().add(panel);
		frame.pack();
		frame.setLocationRelativeTo(TradingClient.getActiveWindow());
		frame.setVisible(true);
		return panel;
	}
}
