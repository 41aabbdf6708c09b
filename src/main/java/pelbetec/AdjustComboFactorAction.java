package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected combination for adjusting its factor.
 */
public class AdjustComboFactorAction extends HotkeyAction {

	public static final AdjustComboFactorAction INSTANCE = new AdjustComboFactorAction();

	public AdjustComboFactorAction() {
		super("Adjust_Combo_Factor");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
