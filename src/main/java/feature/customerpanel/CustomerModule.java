package feature.customerpanel;

import belvalio.Settings;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;
import jclient.TradingClient;

/** The customer panel of the client: its controller builds the panel's settings page. */
public class CustomerModule {

	private final Controller m_controller = new Controller();

	public Controller getController() {
		return m_controller;
	}

	/** Builds the customer panel's settings page: how the panel shows its values. */
	public static class Controller {

		public ConfigPanel createConfigPanel() {
			ConfigPanel panel = new ConfigPanel();
			panel.addSetting( new ConfigSetting( "Show_In_Percentage") {
				protected Object getValue() {
					return Boolean.valueOf( settings().isShowCustomerPanelInPercentage());
				}
				protected void setValue(Object value) {
					settings().setShowCustomerPanelInPercentage( Boolean.TRUE.equals( value));
				}
			});
			panel.addSetting( new ConfigSetting( "Show_As_Value") {
				protected Object getValue() {
					return Boolean.valueOf( settings().isShowCustomerPanelAsValue());
				}
				protected void setValue(Object value) {
					settings().setShowCustomerPanelAsValue( Boolean.TRUE.equals( value));
				}
			});
			return panel;
		}

		private static Settings settings() {
			return TradingClient.getInstance().getSettings();
		}
	}
}
