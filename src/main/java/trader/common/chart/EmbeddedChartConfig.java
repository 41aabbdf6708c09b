package trader.common.chart;

import java.util.ArrayList;
import java.util.List;

import chart.settings.ChartWindowConfig;

import trader.configuration.data.ConfigurationPage;

/**
 * Configuration of an embedded chart: the chart settings its pages edit, the data it shows, and
 * the configuration pages registered on it.
 */
public class EmbeddedChartConfig {
	private final ChartWindowConfig context;
	private final ChartDataProvider source;
	private final List pages = new ArrayList();

	public EmbeddedChartConfig(ChartWindowConfig context, ChartDataProvider source) {
		this.context = context;
		this.source = source;
	}

	public ChartWindowConfig getContext() {
		return context;
	}

	public ChartDataProvider getSource() {
		return source;
	}

	public void addPage(ConfigurationPage page) {
		pages.add(page);
	}

	public List getPages() {
		return pages;
	}
}
