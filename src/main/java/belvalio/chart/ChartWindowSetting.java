package belvalio.chart;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Persisted settings of one chart window: the charts it holds, its title, bounds, layout and
 * display state.
 */
public class ChartWindowSetting implements Serializable {
	private static final long serialVersionUID = 1L;

	private static int nextId = 1;

	private int windowId;
	private String title;
	private Rectangle bounds;
	private int displayState;
	private boolean hidden;
	private String layout;
	private List<TwsChartSettings> charts = new ArrayList<TwsChartSettings>();

	public ChartWindowSetting() {
		synchronized (ChartWindowSetting.class) {
			windowId = nextId++;
		}
	}

	/** A window read back from the settings keeps its id, and later new windows count on after it. */
	private Object readResolve() {
		synchronized (ChartWindowSetting.class) {
			if (windowId >= nextId) {
				nextId = windowId + 1;
			}
		}
		return this;
	}

	public int getWindowId() {
		return windowId;
	}

	public List<TwsChartSettings> getCharts() {
		return charts;
	}

	public void addChart(TwsChartSettings chart) {
		charts.add(chart);
	}

	/** Makes the window hold just this chart. */
	public void setChartSettings(TwsChartSettings chart) {
		charts.clear();
		charts.add(chart);
	}

	/** Takes the chart of the older single-chart form. */
	public void copyFrom(TwsChartSettings chart) {
		setChartSettings(chart);
		if (title == null) {
			title = chart.getName();
		}
	}

	public boolean isEmpty() {
		return charts.isEmpty();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}

	/** Frame state (java.awt.Frame NORMAL, ICONIFIED, MAXIMIZED_BOTH). */
	public int getDisplayState() {
		return displayState;
	}

	public void setDisplayState(int displayState) {
		this.displayState = displayState;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String toString() {
		return "ChartWindow[" + windowId + " " + title + " " + charts + "]";
	}
}
