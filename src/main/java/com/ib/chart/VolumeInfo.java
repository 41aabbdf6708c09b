package com.ib.chart;

/**
 * Cached answer of a volume query: total volume and VWAP.
 */
class VolumeInfo implements VolumeEntry {
	private final long volume;
	private final double average;

	VolumeInfo(long volume, double average) {
		this.volume = volume;
		this.average = average;
	}

	public long getVolume() {
		return volume;
	}

	public double getAverage() {
		return average;
	}

	public String toString() {
		return "volume=" + volume + " vwap=" + average;
	}
}
