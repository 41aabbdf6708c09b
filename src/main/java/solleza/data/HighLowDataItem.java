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
	/** The user took the bar off the chart. */
	private boolean removed;
	/** Open, high, low and close the user set in place of the received ones, or null. */
	private double[] edited;
	/** Color the user gave the bar, or null. */
	private java.awt.Color color;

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
		return edited != null ? edited[0] : open;
	}

	public double getHigh() {
		return edited != null ? edited[1] : high;
	}

	public double getLow() {
		return edited != null ? edited[2] : low;
	}

	public double getClose() {
		return edited != null ? edited[3] : close;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	/** Sets the bar's values in place of the received ones. */
	public void edit(double open, double high, double low, double close) {
		edited = new double[] { open, high, low, close };
	}

	/** True while the bar shows edited values; the received ones can be recovered. */
	public boolean isRecoverable() {
		return edited != null;
	}

	/** Back to the received values. */
	public void recover() {
		edited = null;
	}

	public java.awt.Color getColor() {
		return color;
	}

	public void setColor(java.awt.Color color) {
		this.color = color;
	}

	/** True when the user changed the bar's values or color. */
	public boolean isAdjusted() {
		return edited != null || color != null;
	}

	/** Drops all the user's changes to the bar. */
	public void reset() {
		edited = null;
		color = null;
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
