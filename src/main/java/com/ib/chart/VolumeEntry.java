package com.ib.chart;

/**
 * Total volume and volume-weighted average price of an interval.
 */
public interface VolumeEntry {
	long getVolume();

	double getAverage();
}
