package com.ib.chart.charting;

/**
 * Display options of one chart as its plots and tools read them: collapsed sub-charts, time
 * markers, the alternate pan cursor.
 */
public class ChartOptions {
	private boolean collapsed;
	private boolean rendererInitSkipped;
	private boolean timeMarkersEnabled = true;
	private boolean alternatePanCursor;
	private boolean autoScroll = true;
	private boolean timeSalesAvailable = true;
	private final TimeScale timeScale = new TimeScale();

	/** How the time axis is scaled: fitted to the data, or set by the user (manual). */
	public static class TimeScale {
		private boolean manual;

		public boolean isManual() {
			return manual;
		}

		public void setManual(boolean manual) {
			this.manual = manual;
		}
	}

	public TimeScale getTimeScale() {
		return timeScale;
	}

	public boolean isAutoScroll() {
		return autoScroll;
	}

	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
	}

	/** Whether the bars of the chart can open their time and sales. */
	public boolean isTimeSalesAvailable() {
		return timeSalesAvailable;
	}

	public void setTimeSalesAvailable(boolean timeSalesAvailable) {
		this.timeSalesAvailable = timeSalesAvailable;
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}

	public boolean isRendererInitSkipped() {
		return rendererInitSkipped;
	}

	public void setRendererInitSkipped(boolean rendererInitSkipped) {
		this.rendererInitSkipped = rendererInitSkipped;
	}

	public boolean isTimeMarkersEnabled() {
		return timeMarkersEnabled;
	}

	public void setTimeMarkersEnabled(boolean timeMarkersEnabled) {
		this.timeMarkersEnabled = timeMarkersEnabled;
	}

	public boolean usesAlternatePanCursor() {
		return alternatePanCursor;
	}

	public void setAlternatePanCursor(boolean alternatePanCursor) {
		this.alternatePanCursor = alternatePanCursor;
	}
}
