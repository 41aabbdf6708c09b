package com.ib.chart;

/**
 * How much of a changed window setting a chart window applies: only its frame (title, bounds)
 * or everything, charts included.
 */
public enum ApplyMode {
	FRAME, FULL
}
