package chart.settings;

import java.util.List;

/**
 * Puts new charts into chart windows, a fixed number per window.
 */
public interface WindowBatcher extends ChartSettingsConsumer {
	/** How many charts one batch takes. */
	int getCapacity();

	/** Opens the charts of the settings list; false when a window could not be made. */
	boolean createWindowsFromSettings(List settings);
}
