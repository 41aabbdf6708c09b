package trader.configuration.data;

/**
 * The names of the settings sections that a part of the client keeps on its own (its hotkeys are
 * stored in a file named after the section).
 */
public class ConfigSections {
	public static final String CHART_HOTKEYS = "ChartHotkeys";
	public static final String TIME_SALES_HOTKEYS = "TimeSalesHotkeys";
	public static final String MAXIMIZER_HOTKEYS = "MaximizerHotkeys";

	private ConfigSections() {
	}
}
