/*
 * Immutable price bar for one symbol and time. It holds the open, high, low, close and weighted
 * average prices, plus a trade count. Volume is kept as the text that was received;
 * ResultSet.parse stores "0" when the attribute is missing.
 */
package solleza.xml;

/**
 * One bar of history: open, high, low, close, volume (as sent, text) and weighted average price.
 */
public class Bar extends Event {
	private final double open;
	private final double high;
	private final double low;
	private final double close;
	private final String volume;
	private final double wap;
	private final int count;

	public Bar(String symbol, long time, double open, double high, double low, double close, String volume, double wap, int count) {
		super(symbol, time);
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
		this.volume = volume;
		this.wap = wap;
		this.count = count;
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

	public String getVolume() {
		return volume;
	}

	public double getWap() {
		return wap;
	}

	public int getCount() {
		return count;
	}

	public String toString() {
		// Leaves out wap and count, so two bars that differ only in those fields print the same.
		return "Bar[" + getSymbol() + " " + getTime() + " " + open + "/" + high + "/" + low + "/" + close + " v=" + volume + "]";
	}
}
