package com.ib.chart.charting.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Periods without trading (nights, weekends) that a chart leaves out of its time axis. Positions on
 * the compressed axis count milliseconds from the origin without the gaps.
 */
public class TimeGaps {
	private final long origin;
	/** Gaps as {start, end} pairs, sorted and not overlapping. */
	private final List gaps = new ArrayList();

	public TimeGaps(long origin) {
		this.origin = origin;
	}

	public long getOrigin() {
		return origin;
	}

	public void addGap(long start, long end) {
		if (end > start) {
			int i = 0;
			while (i < gaps.size() && ((long[]) gaps.get(i))[0] < start) {
				i++;
			}
			gaps.add(i, new long[] { start, end });
		}
	}

	/** Milliseconds of gap between from and to (both inclusive). */
	public long getGapDuration(long from, long to) {
		long sum = 0;
		for (int i = 0; i < gaps.size(); i++) {
			long[] g = (long[]) gaps.get(i);
			long s = Math.max(g[0], from);
			long e = Math.min(g[1], to + 1);
			if (e > s) {
				sum += e - s;
			}
		}
		return sum;
	}

	/** The time of a position on the compressed axis (milliseconds from the origin without gaps). */
	public long toMillisecond(long position) {
		long time = origin + position;
		for (int i = 0; i < gaps.size(); i++) {
			long[] g = (long[]) gaps.get(i);
			if (g[0] >= origin && g[0] <= time) {
				time += g[1] - g[0];
			}
		}
		return time;
	}
}
