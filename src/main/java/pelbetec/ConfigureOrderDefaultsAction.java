/*
 * A hotkey that opens the configuration panel of the presets plugin once a contract row is
 * selected; INSTANCE holds one shared instance.
 */
package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected contracts for their order defaults.
 */
public class ConfigureOrderDefaultsAction extends HotkeyAction {

	public static final ConfigureOrderDefaultsAction INSTANCE = new ConfigureOrderDefaultsAction();

	public ConfigureOrderDefaultsAction() {
		super("Order_Defaults");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		// The rows are not used: this call makes the check that shows the error and throws when
		// nothing is selected, so the panel opens only with a selection.
		selectionOf(c);
		new trader.action.PanelConfigAction(feature.configure.plugins.generic.PresetsPlugin.ID).performAction(null);
	}
}
