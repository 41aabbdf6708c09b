package solleza.data;

import java.util.Date;

import solleza.misc.DataItem;

/**
 * One bar of a chart: open, high, low, close, volume and the bar's weighted average price.
 */
public class HighLowDataItem extends DataItem {
	private final double open;
	private final double high;
	private final double low;
	private final double close;
	private final long volume;
	private final double wap;
	private final int count;

	public HighLowDataItem(Date time, double open, double high, double low, double close, long volume, double wap, int count) {
		super(time, close);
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

	public long getVolume() {
		return volume;
	}

	public double getWap() {
		return wap;
	}

	public int getCount() {
		return count;
	}

	public String toString() {
		return getTime() + " O=" + open + " H=" + high + " L=" + low + " C=" + close + " V=" + volume;
	}
}
