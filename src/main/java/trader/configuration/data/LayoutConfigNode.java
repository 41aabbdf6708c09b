package trader.configuration.data;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import feature.configure.panels.custom.monitored_panels.LayoutPanel;

import jclient.TradingClient;

import jcolumn.Layout;

import trader.common.tag.FieldTag;

/**
 * The settings page of a window's column layout. The layout's columns are bound to the client
 * before the page shows them; a page that is not editable is shown disabled.
 */
public class LayoutConfigNode extends ConfigPage {
	private final TradingClient client;
	private final Layout layout;
	private final boolean editable;

	public LayoutConfigNode(TradingClient client, Layout layout, FieldTag title, boolean editable) {
		super(title, null);
		this.client = client;
		this.layout = layout;
		this.editable = editable;
	}

	public Layout getLayout() {
		return layout;
	}

	@Override
	public JComponent createComponent(IContentProvider contentProvider) {
		if (client != null && layout.getClient() != client)
			layout.init(client);
		LayoutPanel panel = new LayoutPanel(layout);
		panel.setEnabled(editable);
		return panel;
	}
}
