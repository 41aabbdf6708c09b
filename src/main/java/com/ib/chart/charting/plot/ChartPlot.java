package com.ib.chart.charting.plot;

import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.ChartLayout;

/**
 * The plots of one chart as the tools see them: the chart they belong to and the layout that
 * places the sub-plots and the tracking point.
 */
public class ChartPlot {
	private final ChartContext2 chart;

	public ChartPlot(ChartContext2 chart) {
		this.chart = chart;
	}

	public ChartContext2 getChart() {
		return chart;
	}

	public ChartLayout getLayout() {
		return chart.getLayout();
	}

	/** The data area left of the right margin the chart keeps free for the last-price marker. */
	public static Rectangle2D withRightMargin(Rectangle2D area, double margin) {
		double width = Math.max(0, area.getWidth() - margin);
		return new Rectangle2D.Double(area.getX(), area.getY(), width, area.getHeight());
	}
}
