package com.ib.chart.charting;

import java.util.List;

/**
 * The markers (axis markers) and annotations (trend lines, texts) a renderer draws on a plot.
 */
public class ChartMarkerState {
	private final List markers;
	private final List annotations;

	public ChartMarkerState(List markers, List annotations) {
		this.markers = markers;
		this.annotations = annotations;
	}

	public List getMarkers() {
		return markers;
	}

	public List getAnnotations() {
		return annotations;
	}
}
