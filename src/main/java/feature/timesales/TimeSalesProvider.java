package feature.timesales;

/**
 * Source of history for the time and sales and chart windows.
 */
public interface TimeSalesProvider {
	/** Cancels every outstanding request. */
	void cancelAll();
}
