package jhmds.data.series;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import solleza.freechartbridge.SeriesData;

import belvalio.chart.TwsIndicatorGraphSettings;

import chart.settings.AdjustableChartColor;

import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;

/**
 * A line drawn on a chart plot: its points, the settings of its graph (an indicator's own line is
 * internal to the chart) and the color it is drawn in.
 */
public class LineSeries {
	private final HmdsPlot plot;
	private final SeriesData data;
	private final TwsIndicatorGraphSettings settings;
	private final AdjustableChartColor color;

	public LineSeries(HmdsPlot plot, SeriesData data, TwsIndicatorGraphSettings settings, AdjustableChartColor color) {
		this.plot = plot;
		this.data = data;
		this.settings = settings;
		this.color = color;
	}

	public HmdsPlot getPlot() {
		return plot;
	}

	public SeriesData getData() {
		return data;
	}

	public TwsIndicatorGraphSettings getSettings() {
		return settings;
	}

	public AdjustableChartColor getColor() {
		return color;
	}

	/** Distance in pixels from the point to the line as drawn on the plot. */
	public double distanceTo(int x, int y, Rectangle2D dataArea, HmdsPlot plot) {
		double best = Double.MAX_VALUE;
		for (int i = 1; i < data.size(); i++) {
			double y0 = data.getValue(i - 1);
			double y1 = data.getValue(i);
			if (Double.isNaN(y0) || Double.isNaN(y1)) {
				continue;
			}
			best = Math.min(best, Line2D.ptSegDist(
					ChartToolContext.xPixel(data.getTime(i - 1), dataArea, plot), ChartToolContext.yPixel(y0, dataArea, plot),
					ChartToolContext.xPixel(data.getTime(i), dataArea, plot), ChartToolContext.yPixel(y1, dataArea, plot), x, y));
		}
		return best;
	}
}
