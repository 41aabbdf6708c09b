/*
 * Holds one bar that cannot change after it is made: symbol, time, open/high/low/close prices and
 * volume. The only work is done in the constructor, which turns the volume text into a number.
 */
package feature.timesales;

/**
 * One history bar as handed to time and sales and chart callers.
 */
public class TimeSalesBar {
	private final String symbol;
	private final long time;
	private final double open;
	private final double high;
	private final double low;
	private final double close;
	private final long volume;

	public TimeSalesBar(String symbol, long time, double open, double high, double low, double close, String volume) {
		this.symbol = symbol;
		this.time = time;
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
		long v = 0L;
		try {
			// A null, blank, non-numeric or too-large volume becomes 0, so a bad volume never
			// stops the bar from being built: " 12 " trims to 12, while "12.5" or "" throw and
			// give 0.
			v = volume == null ? 0L : Long.parseLong(volume.trim());
		} catch (NumberFormatException e) {
			v = 0L;
		}
		this.volume = v;
	}

	public String getSymbol() {
		return symbol;
	}

	public long getTime() {
		return time;
	}

	public double getOpen() {
		return open;
	}

	public double getHigh() {
		return high;
	}

	public double getLow() {
		return low;
	}

	public double getClose() {
		return close;
	}

	public long getVolume() {
		return volume;
	}

	public String toString() {
		return symbol + " " + time + " O=" + open + " H=" + high + " L=" + low + " C=" + close + " V=" + volume;
	}
}
