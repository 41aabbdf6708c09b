/*
 * Builds an embedded chart by creating chart settings from the provider's contract, naming them by
 * the id, and wrapping a chart view of those settings as the embedded chart's component.
 */
package com.ib.chart.embedded;

import javax.swing.JComponent;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.TwsChartSettings;

import trader.common.chart.ChartDataProvider;
import trader.common.chart.EmbeddedChart;

import com.ib.chart.gui.ChartView;

/**
 * Builds an embedded chart: a chart view of the provider's contract, named by the given id.
 */
public class EmbeddedChartBuilder {
	private final ChartDataProvider provider;
	private final String id;

	public EmbeddedChartBuilder(ChartDataProvider provider, String id) {
		this.provider = provider;
		this.id = id;
	}

	public EmbeddedChart build() {
		TwsChartSettings settings = ChartSettingsFactory.create(provider.getContract(), null);
		settings.setName(id);
		// Each build call creates new settings and a new view, so two calls give two independent
		// charts.
		final ChartView view = new ChartView(settings);
		return new EmbeddedChart() {
			public JComponent getComponent() {
				return view;
			}
		};
	}
}
