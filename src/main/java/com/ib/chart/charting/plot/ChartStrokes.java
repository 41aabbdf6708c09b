package com.ib.chart.charting.plot;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartMarker;

import com.ib.chart.charting.ChartContext2;

/**
 * What the chart tools draw with and on: the strokes of lines and cursors, the crosshair position,
 * the markers shown while a tool works, and the placing of finished markers on the chart.
 */
public class ChartStrokes extends ChartPlot {
	public static final Stroke SOLID_STROKE = new BasicStroke(1f);
	public static final Stroke DASHED_STROKE = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
			new float[] { 4f, 4f }, 0f);

	/** Markers drawn only while a tool is busy (dragged copies, order markers). */
	private final List toolMarkers = new ArrayList();
	private double crosshairX = Double.NaN;
	private double crosshairY = Double.NaN;

	public ChartStrokes(ChartContext2 chart) {
		super(chart);
	}

	public List getToolMarkers() {
		return toolMarkers;
	}

	public double getCrosshairX() {
		return crosshairX;
	}

	public double getCrosshairY() {
		return crosshairY;
	}

	/** Puts the crosshair at the time and value under the pixel, inside the data bounds. */
	public void placeCrosshair(int x, int y, Rectangle2D dataBounds, HmdsPlot plot) {
		dragCrosshair(x, y, dataBounds, plot);
		getChart().getView().setCrosshair(true);
	}

	public void dragCrosshair(int x, int y, Rectangle2D dataBounds, HmdsPlot plot) {
		if (plot == null) {
			return;
		}
		getLayout().trackPoint(x, y, dataBounds);
		crosshairX = plot.getDomainAxis().java2DToValue(x, dataBounds, plot.getDomainAxisEdge());
		crosshairY = plot.getRangeAxis().java2DToValue(y, dataBounds, plot.getRangeAxisEdge());
		plot.setDomainCrosshairValue(crosshairX);
		plot.setRangeCrosshairValue(crosshairY);
	}

	public void addMarker(Object marker) {
		if (!toolMarkers.contains(marker)) {
			toolMarkers.add(marker);
		}
		requestRepaint();
	}

	public void removeMarker(Object marker) {
		toolMarkers.remove(marker);
		requestRepaint();
	}

	/** A finished axis marker joins the chart's own markers. */
	public void placeAxisMarker(TwsAxisMarker marker) {
		getChart().addMarker(marker, true);
	}

	public void moveAxisMarker(TwsAxisMarker marker, double date, double value, HmdsPlot plot) {
		getChart().moveAxisMarker(marker, date, value, plot);
	}

	/** Sets which end of a trend line carries an arrow and redraws the chart. */
	public void setArrowEnd(belvalio.chart.TwsChartAnnotation annotation, belvalio.chart.TwsChartAnnotation.ArrowEnd end) {
		annotation.setArrowEnd(end);
		getChart().repaintChart();
	}

	public void requestRepaint() {
		getChart().getView().repaint();
	}

	static boolean isChartMarker(Object o) {
		return o instanceof TwsChartMarker;
	}

	/** Moves the dragged order line (a scale line when the type is given) to the price under the row. */
	public void dragOrder(int y, Rectangle2D dataBounds, HmdsPlot plot, com.ib.chart.order.ChartOrder order, jclient.FixOrder.ScalePriceType scaleType) {
		if (plot == null || order == null || order.isReadOnly()) {
			return;
		}
		order.setPrice(scaleType, plot.getRangeAxis().java2DToValue(y, dataBounds, plot.getRangeAxisEdge()));
		requestRepaint();
	}

	/** The order's new prices take effect on the chart. */
	public void applyOrder(com.ib.chart.order.ChartOrder order) {
		order.markApplied();
		requestRepaint();
	}
}
