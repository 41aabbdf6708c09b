package belvalio.chart;

import chart.settings.ChartWindowConfig;
import jclient.OrderContext;
import solleza.settings.ChartStyle;
import solleza.settings.DataType;
import solleza.settings.TimePeriod;

/**
 * Builds chart settings: empty, from the client's defaults, or for a contract.
 */
public class ChartSettingsFactory {
	/** Flag: the chart shows history only and is not kept up to date. */
	public static final int HISTORY_ONLY = 2;

	/** A chart with one empty main graph. */
	public static TwsChartSettings create() {
		return new TwsChartSettings();
	}

	/** A chart with the built-in defaults and no contract. */
	public static TwsChartSettings createDefault() {
		return create(null, new ChartWindowConfig());
	}

	public static TwsChartSettings create(OrderContext context, ChartWindowConfig config) {
		return create(context, config, 0);
	}

	/** A chart of the contract taking bar size, data, style and switches from the configuration. */
	public static TwsChartSettings create(OrderContext context, ChartWindowConfig config, int flags) {
		TwsChartSettings chart = new TwsChartSettings();
		TwsGraphSettings main = chart.getMainGraph();
		chart.getGraphs().remove(main.getKey());
		if (context != null) {
			main.setContext(context);
		}
		if (config != null) {
			if (config.getTimePeriod() != null && config.getTimePeriod() != TimePeriod.SETTINGS_DEFAULT) {
				chart.setTimePeriod(config.getTimePeriod());
				main.setTimePeriod(config.getTimePeriod());
			}
			if (config.getDataType() != null && config.getDataType() != DataType.SETTINGS_DEFAULT) {
				main.setWhatToShow(config.getDataType());
			}
			if (config.getChartStyle() != null && config.getChartStyle() != ChartStyle.SETTINGS_DEFAULT) {
				main.setStyle(config.getChartStyle());
			}
			main.setShowVolume(config.isShowVolume() && main.getWhatToShow().hasVolume());
			main.setBlackAndWhite(config.isBlackAndWhite());
			main.setValueMode(config.getValueMode());
			chart.setKeepUpToDate(config.isKeepUpToDate());
			chart.setUpdateFromLine(config.isUpdateFromLine());
			chart.setUseUserTimeZone(config.isForceUserTimeZone());
			chart.setUseBarCount(config.isBarCountUsed());
			chart.setBarCount(config.getBarCount());
			chart.setCrosshairOn(config.isShowCrosshair());
			if (main.isShowVolume()) {
				chart.setPlotHeight("Volume", config.getVolumeHeight());
			}
		}
		if ((flags & HISTORY_ONLY) != 0) {
			chart.setKeepUpToDate(false);
			chart.setHistoryOnly(true);
		}
		chart.setName(main.getName());
		chart.setDescription(TwsChartSettings.describe(context, main.getWhatToShow()));
		chart.getGraphs().put(main.getKey(), main);
		return chart;
	}
}
