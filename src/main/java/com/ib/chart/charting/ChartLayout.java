package com.ib.chart.charting;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import com.ib.chart.charting.plot.TimeCursor;
import com.ib.chart.charting.plot.HmdsPlot;
import com.ib.chart.charting.plot.SelectionState;

/**
 * Placement of a chart's plots: the main (price) plot first, then the sub-plots; the right margin
 * kept free beside the data area; the time cursor and the point the mouse tracks while dragging.
 */
public class ChartLayout {
	private final List plots = new ArrayList();
	private final TimeCursor timeCursor = new TimeCursor();
	private double rightMargin = 10;
	private Point2D trackedPoint;
	private final SelectionState selectionState = new SelectionState();

	public void addPlot(HmdsPlot plot) {
		plots.add(plot);
	}

	public void removePlot(HmdsPlot plot) {
		plots.remove(plot);
	}

	public List getPlots() {
		return plots;
	}

	public HmdsPlot getMainPlot() {
		return plots.isEmpty() ? null : (HmdsPlot) plots.get(0);
	}

	/** True for the first plot drawn, which initialises the renderers for the others. */
	public boolean isLeading(HmdsPlot plot) {
		return plot == getMainPlot();
	}

	public boolean contains(HmdsPlot plot) {
		return plots.contains(plot);
	}

	public double getRightMargin() {
		return rightMargin;
	}

	public void setRightMargin(double rightMargin) {
		this.rightMargin = rightMargin;
	}

	public TimeCursor getTimeCursor() {
		return timeCursor;
	}

	/** Remembers the mouse position inside the data bounds while a tool drags. */
	public void trackPoint(int x, int y, Rectangle2D dataBounds) {
		double px = Math.max(dataBounds.getMinX(), Math.min(dataBounds.getMaxX(), x));
		double py = Math.max(dataBounds.getMinY(), Math.min(dataBounds.getMaxY(), y));
		trackedPoint = new Point2D.Double(px, py);
	}

	public Point2D getTrackedPoint() {
		return trackedPoint;
	}

	public void clearTracking() {
		trackedPoint = null;
	}

	public SelectionState getSelectionState() {
		return selectionState;
	}

	public int getSelectedCount() {
		return selectionState.getSelectedCount();
	}

	/** True when the pixel lies in the inner area of one of the plots. */
	public boolean isInside(Point2D point) {
		for (int i = 0; i < plots.size(); i++) {
			HmdsPlot p = (HmdsPlot) plots.get(i);
			if (p.getInnerArea() != null && p.getInnerArea().contains(point)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The range axis of the main plot that shows the chart at that index of the chart model: its own
	 * axis when the plot has one for it, else the first (price) axis.
	 */
	public int axisIndexFor(int chartIndex) {
		HmdsPlot main = getMainPlot();
		return main != null && chartIndex > 0 && chartIndex < main.getRangeAxisCount() ? chartIndex : 0;
	}

	/** Value under pixel row y on the plot's first range axis. */
	public double valueAt(int y, Rectangle2D dataBounds, HmdsPlot plot) {
		return plot.getRangeAxis().java2DToValue(y, dataBounds, plot.getRangeAxisEdge());
	}

	/** Price of the contract under pixel row y, read on the range axis that shows it. */
	public double priceAt(int y, Rectangle2D dataBounds, HmdsPlot plot, jclient.OrderContext contract) {
		solleza.ChartModel model = plot.getChart() == null ? null : plot.getChart().getDataModel();
		int axis = axisIndexFor(model == null ? -1 : model.indexOf(contract));
		if (plot.getRangeAxis(axis) == null) {
			axis = 0;
		}
		return plot.getRangeAxis(axis).java2DToValue(y, dataBounds, plot.getRangeAxisEdge(axis));
	}

	/** True for the plot the selection was made on. */
	public boolean isActivePlot(HmdsPlot plot) {
		return plot != null && plot == selectionState.getPlot();
	}
}
