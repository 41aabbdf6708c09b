package trader.action;

import java.awt.event.ActionEvent;

import jclient.TradingClient;

/**
 * Opens the settings of one panel (its configuration key) in the configuration window.
 */
public class PanelConfigAction extends TaggedAction {
	private final String panelKey;

	public PanelConfigAction(String panelKey) {
		this.panelKey = panelKey;
	}

	public String getPanelKey() {
		return panelKey;
	}

	@Override
	public void performAction(ActionEvent event) {
		TradingClient client = TradingClient.getInstance();
		if (client != null && client.getConfigurationManager() != null) {
			client.getConfigurationManager().reload();
			client.getConfigurationManager().showByName(panelKey);
		}
	}
}
