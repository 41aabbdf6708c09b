package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;

import trader.common.tag.FieldTag;

/**
 * Base of the mouse tools of a chart: the plot and chart they act on, whether they are active and
 * track the mouse, the mouse events (all ignored here) and the conversions from pixels to time and
 * value of a plot.
 */
public class ChartToolBase implements ChartMouseState {
	private final ChartToolContext plot;
	private final ChartContext2 chart;
	private boolean active = true;
	private boolean tracking = true;

	public ChartToolBase(ChartToolContext plot, ChartContext2 chart) {
		this.plot = plot;
		this.chart = chart;
	}

	public ChartToolContext getPlot() {
		return plot;
	}

	public ChartContext2 getChart() {
		return chart;
	}

	public ChartContext2 getView() {
		return chart;
	}

	public ChartToolContext getToolContext() {
		return plot;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isTracking() {
		return tracking;
	}

	public void setTracking(boolean tracking) {
		this.tracking = tracking;
	}

	/** While tracking, the layout follows the mouse inside the data bounds. */
	public void trackMouse(MouseEvent e, Rectangle2D dataBounds) {
		if (tracking) {
			chart.getLayout().trackPoint(e.getX(), e.getY(), dataBounds);
		}
	}

	public Cursor getCursor() {
		return CursorType.DEFAULT;
	}

	public FieldTag getHelpTag() {
		return null;
	}

	public FieldTag getTag() {
		return getHelpTag();
	}

	public boolean supportsDrag() {
		return false;
	}

	public boolean isSelectable() {
		return true;
	}

	public boolean isBusy() {
		return false;
	}

	public boolean isHovering() {
		return false;
	}

	public boolean hasHoverTarget(MouseEvent e, Rectangle2D dataBounds) {
		return false;
	}

	public void click(MouseEvent e, Rectangle2D dataBounds) {
	}

	public void drag(MouseEvent e, Rectangle2D dataBounds) {
		trackMouse(e, dataBounds);
	}

	public void release(MouseEvent e, Rectangle2D dataBounds) {
	}

	public void onDoubleClick(MouseEvent e, Rectangle2D dataBounds) {
	}

	public void cancel() {
		chart.getLayout().clearTracking();
		setActive(true);
	}

	protected void clearState() {
	}

	public void reset() {
		clearState();
	}

	public void mousePressed(MouseEvent e, Rectangle2D dataBounds) {
	}

	public void releaseEvent(MouseEvent e, Rectangle2D dataBounds) {
		release(e, dataBounds);
	}

	public void mouseDragged(MouseEvent e, Rectangle2D dataBounds) {
		drag(e, dataBounds);
	}

	public void mouseMoved(MouseEvent e, Rectangle2D dataBounds) {
	}

	public void mouseClicked(MouseEvent e, Rectangle2D dataBounds) {
		if (e.getClickCount() > 1) {
			onDoubleClick(e, dataBounds);
		} else {
			click(e, dataBounds);
		}
	}

	/** The plot whose inner area holds the pixel, else the main plot. */
	public HmdsPlot plotAt(int x, int y) {
		for (Iterator it = chart.getLayout().getPlots().iterator(); it.hasNext();) {
			HmdsPlot p = (HmdsPlot) it.next();
			Rectangle2D area = p.getInnerArea();
			if (area != null && area.contains(x, y)) {
				return p;
			}
		}
		return chart.getLayout().getMainPlot();
	}

	public HmdsPlot plotFor(MouseEvent e) {
		return plotAt(e.getX(), e.getY());
	}

	public HmdsPlot getPlotAt(MouseEvent e) {
		return plotFor(e);
	}

	protected Point2D toLocation(int x, int y) {
		return new Point2D.Double(x, y);
	}

	/** Time (domain value) under pixel x. */
	public double dateAt(int x, Rectangle2D dataBounds, HmdsPlot plot) {
		return plot.getDomainAxis().java2DToValue(x, dataBounds, plot.getDomainAxisEdge());
	}

	/** Value under pixel y. */
	public double valueAt(int y, Rectangle2D dataBounds, HmdsPlot plot) {
		return plot.getRangeAxis().java2DToValue(y, dataBounds, plot.getRangeAxisEdge());
	}
}
