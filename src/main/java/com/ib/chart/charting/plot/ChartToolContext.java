package com.ib.chart.charting.plot;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsTextAnnotation;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.ChartLayout;

/**
 * The plots of one chart as the tools see them, and what the tools draw with and on: the chart
 * they belong to and its layout, the strokes of lines and cursors, the crosshair position, the
 * markers shown while a tool works, and the placing of finished markers on the chart.
 */
public class ChartToolContext {
	public static final Stroke SOLID_STROKE = new BasicStroke(1f);
	public static final Stroke DASHED_STROKE = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
			new float[] { 4f, 4f }, 0f);

	/** Markers drawn only while a tool is busy (dragged copies, order markers). */
	private final List toolMarkers = new ArrayList();
	private double crosshairX = Double.NaN;
	private double crosshairY = Double.NaN;

	/** Pixels around a marker that still hit it. */
	private static final int HIT_DISTANCE = 4;

	private final ChartContext2 chart;
	private final ArrowToolState arrowToolState = new ArrowToolState();
	private final AnnotationLayer annotationLayer = new AnnotationLayer(this);

	public ChartToolContext(ChartContext2 chart) {
		this.chart = chart;
	}

	public ArrowToolState getArrowToolState() {
		return arrowToolState;
	}

	public AnnotationLayer getAnnotationLayer() {
		return annotationLayer;
	}

	public com.ib.chart.order.OrderFinder getOrderFinder() {
		return new com.ib.chart.order.OrderFinder(chart.getOrderManager(), this);
	}

	/** The plot whose range label is the given one; the main plot for no label or no match. */
	public HmdsPlot plotFor(String rangeLabel) {
		if (rangeLabel != null) {
			for (Iterator it = getLayout().getPlots().iterator(); it.hasNext();) {
				HmdsPlot p = (HmdsPlot) it.next();
				if (rangeLabel.equals(p.getRangeLabel())) {
					return p;
				}
			}
		}
		return getLayout().getMainPlot();
	}

	/** The marker, trend line or text of the plot drawn at the pixel, or null. */
	public TwsChartMarker findMarker(int x, int y, Rectangle2D dataArea, HmdsPlot plot) {
		if (plot == null) {
			return null;
		}
		List all = new ArrayList(chart.getView().getAnnotations());
		all.addAll(chart.getView().getMarkers());
		for (Iterator it = all.iterator(); it.hasNext();) {
			TwsChartMarker m = (TwsChartMarker) it.next();
			if (m.getPlotLabel() != null && !m.getPlotLabel().equals(plot.getRangeLabel())) {
				continue;
			}
			double d;
			if (m instanceof TwsAxisMarker) {
				TwsAxisMarker a = (TwsAxisMarker) m;
				d = a.isHorizontal() ? Math.abs(yPixel(a.getValue(), dataArea, plot) - y) : Math.abs(xPixel(a.getValue(), dataArea, plot) - x);
			} else if (m instanceof TwsChartAnnotation) {
				TwsChartAnnotation a = (TwsChartAnnotation) m;
				d = Line2D.ptSegDist(xPixel(a.getX1(), dataArea, plot), yPixel(a.getY1(), dataArea, plot),
						xPixel(a.getX2(), dataArea, plot), yPixel(a.getY2(), dataArea, plot), x, y);
			} else if (m instanceof TwsTextAnnotation) {
				TwsTextAnnotation t = (TwsTextAnnotation) m;
				d = Point2D.distance(xPixel(t.getX(), dataArea, plot), yPixel(t.getY(), dataArea, plot), x, y) / 2;
			} else {
				continue;
			}
			if (d <= HIT_DISTANCE) {
				return m;
			}
		}
		return null;
	}

	/** Time under pixel x of the plot. */
	public static double xValue(int x, Rectangle2D dataArea, HmdsPlot plot) {
		return plot.getDomainAxis().java2DToValue(x, dataArea, plot.getDomainAxisEdge());
	}

	/** Value under pixel y of the plot. */
	public static double yValue(int y, Rectangle2D dataArea, HmdsPlot plot) {
		return plot.getRangeAxis().java2DToValue(y, dataArea, plot.getRangeAxisEdge());
	}

	/** Pixel column of a time on the plot. */
	public static double xPixel(double x, Rectangle2D dataArea, HmdsPlot plot) {
		return plot.getDomainAxis().valueToJava2D(x, dataArea, plot.getDomainAxisEdge());
	}

	/** Pixel row of a value on the plot. */
	public static double yPixel(double y, Rectangle2D dataArea, HmdsPlot plot) {
		return plot.getRangeAxis().valueToJava2D(y, dataArea, plot.getRangeAxisEdge());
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

	/**
	 * Moves the dragged order line (a scale line when the type is given) to the price under the row,
	 * on the contract's tick (the default rules' when the contract names none).
	 */
	public void dragOrder(int y, Rectangle2D dataBounds, HmdsPlot plot, com.ib.chart.order.ChartOrder order, jclient.FixOrder.ScalePriceType scaleType) {
		if (plot == null || order == null || order.isReadOnly()) {
			return;
		}
		jmarketrules.MarketRules rules = order.getOrder() == null ? null : order.getOrder().getMarketRules();
		order.setPrice(scaleType, (rules == null ? jmarketrules.MarketRules.DEFAULT : rules)
				.roundToTick(plot.getRangeAxis().java2DToValue(y, dataBounds, plot.getRangeAxisEdge())));
		requestRepaint();
	}

	/** Moves the order marker to the plot's value and the order's axis price under the mouse. */
	public void moveOrderMarker(double value, double price, HmdsPlot plot, com.ib.chart.order.OrderMarker marker) {
		marker.moveTo(value, price, plot == null ? null : plot.getRangeLabel());
		requestRepaint();
	}

	/**
	 * The order's new prices take effect on the chart and on the client's order: its price on the
	 * contract's tick; a working order is sent again as a replace.
	 */
	public void applyOrder(com.ib.chart.order.ChartOrder order) {
		jclient.FixOrder fix = order.getOrder();
		if (fix != null) {
			jmarketrules.MarketRules rules = fix.getMarketRules();
			order.setPrice(rules == null ? order.getPrice() : rules.roundToTick(order.getPrice()));
			fix.setPrice(order.getPrice());
			jclient.TradingClient.getInstance().getOrderManager().updateOrder(fix);
		}
		order.markApplied();
		requestRepaint();
	}
}
