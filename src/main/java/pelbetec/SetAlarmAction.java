package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected contracts for setting an alarm.
 */
public class SetAlarmAction extends HotkeyAction {

	public static final SetAlarmAction INSTANCE = new SetAlarmAction();

	public SetAlarmAction() {
		super("Set_Alarm");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
