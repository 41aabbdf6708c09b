package com.ib.chart.settings.gui;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import jclient.OrderContext;

/**
 * The chart settings a dialog edits, seen from the chart's client graph (the main graph).
 */
public class ClientSettingsSource {
	private final TwsChartSettings settings;

	public ClientSettingsSource(TwsChartSettings settings) {
		this.settings = settings;
	}

	/** The main graph. */
	public TwsGraphSettings clientOf() {
		return settings == null ? null : settings.getMainGraph();
	}

	/** Contract of the graph with this key (the main graph when the key is unknown). */
	public OrderContext getOrderContext(GraphKey key) {
		TwsGraphSettings g = key == null || settings == null ? null : settings.getGraphs().get(key);
		if (g == null) {
			g = clientOf();
		}
		return g == null ? null : g.getContract();
	}

	public String getTemplateName() {
		TwsGraphSettings g = clientOf();
		return g == null ? null : g.getTemplateName();
	}
}
