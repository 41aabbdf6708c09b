package jhmds.data.series;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.jfree.data.xy.XYDataset;

import chart.settings.AdjustableChartColor;

import com.ib.chart.charting.plot.ChartStrokes;
import com.ib.chart.charting.plot.HmdsPlot;

/**
 * A line drawn on a chart plot: one series of a data set, the color it is drawn in and whether it
 * is internal to the chart (an indicator line) rather than one of the chart's own lines.
 */
public class LineSeries {
	private final XYDataset data;
	private final int series;
	private final AdjustableChartColor color;
	private final Settings settings;

	public LineSeries(XYDataset data, int series, AdjustableChartColor color, boolean internal) {
		this.data = data;
		this.series = series;
		this.color = color;
		this.settings = new Settings(internal);
	}

	public XYDataset getData() {
		return data;
	}

	public AdjustableChartColor getColor() {
		return color;
	}

	public Settings getSettings() {
		return settings;
	}

	/** Distance in pixels from the point to the line as drawn on the plot. */
	public double distanceTo(int x, int y, Rectangle2D dataArea, HmdsPlot plot) {
		double best = Double.MAX_VALUE;
		int n = data.getItemCount(series);
		for (int i = 1; i < n; i++) {
			double y0 = data.getYValue(series, i - 1);
			double y1 = data.getYValue(series, i);
			if (Double.isNaN(y0) || Double.isNaN(y1)) {
				continue;
			}
			best = Math.min(best, Line2D.ptSegDist(
					ChartStrokes.xPixel(data.getXValue(series, i - 1), dataArea, plot), ChartStrokes.yPixel(y0, dataArea, plot),
					ChartStrokes.xPixel(data.getXValue(series, i), dataArea, plot), ChartStrokes.yPixel(y1, dataArea, plot), x, y));
		}
		return best;
	}

	public static class Settings {
		private final boolean internal;

		Settings(boolean internal) {
			this.internal = internal;
		}

		public boolean isInternal() {
			return internal;
		}
	}
}
