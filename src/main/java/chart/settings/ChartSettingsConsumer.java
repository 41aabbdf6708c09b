package chart.settings;

import java.util.List;

/**
 * Receives the chart settings a dialog built (one TwsChartSettings per chart).
 */
public interface ChartSettingsConsumer {
	void accept(List settings);
}
