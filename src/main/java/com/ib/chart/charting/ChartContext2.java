package com.ib.chart.charting;

import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.undo.UndoManager;

import org.jfree.chart.axis.ValueAxis;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsTextAnnotation;

import chart.settings.ChartColorMgr;

import jhmds.data.series.LineSeries;
import solleza.data.HighLowDataItem;

import com.ib.chart.ChartHost;
import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;
import com.ib.chart.gui.ChartView;

/**
 * Runtime state of one chart: the view it draws in, the window hosting it, its layout, options and
 * colors, the markers being dragged and the undo history of marker edits. The tools and plots reach
 * the chart through it.
 */
public class ChartContext2 implements ChartContext {
	private final ChartView view;
	private final ChartHost host;
	private final ChartLayout layout = new ChartLayout();
	private final ChartOptions options = new ChartOptions();
	private final ChartColorMgr colors = ChartColorMgr.createDefault();
	private final UndoManager undoManager = new UndoManager();
	private boolean markersVisible = true;
	private TwsChartMarker dragged;
	private final ChartAlertLevels alertLevels = new ChartAlertLevels(this);

	public ChartContext2(ChartView view, ChartHost host) {
		this.view = view;
		this.host = host;
	}

	/** Market data of the chart's contract as far as the chart needs it. */
	public static class MarketData {
		private boolean depth;

		public boolean hasDepth() {
			return depth;
		}

		public void setDepth(boolean depth) {
			this.depth = depth;
		}
	}

	/** What the chart's image can be used for: saved to a file or copied to the clipboard. */
	public static class ImageOptions {
		public boolean canSaveImage() {
			return !java.awt.GraphicsEnvironment.isHeadless();
		}

		public boolean canCopyImage() {
			return !java.awt.GraphicsEnvironment.isHeadless();
		}
	}

	private final MarketData marketData = new MarketData();
	private final ImageOptions imageOptions = new ImageOptions();
	private boolean embedded;

	public MarketData getMarketData() {
		return marketData;
	}

	public ImageOptions getImageOptions() {
		return imageOptions;
	}

	public boolean isEmbedded() {
		return embedded;
	}

	public void setEmbedded(boolean embedded) {
		this.embedded = embedded;
	}

	/** A chart that only shows history (no live updates). */
	public boolean isHistorical() {
		return view.getChartSettings() != null && view.getChartSettings().isHistoryOnly();
	}

	public boolean isLive() {
		return !isHistorical() && view.getChartSettings() != null && view.getChartSettings().isAutoUpdate();
	}

	public boolean supportsIndicators() {
		return !embedded;
	}

	public boolean canCreateAlert() {
		return isLive() && !embedded;
	}

	/** The window the chart is shown in. */
	public javax.swing.JFrame getFrame() {
		return host.getFrame();
	}

	public ChartColorMgr getColorMgr() {
		return getColors();
	}

	/** Whether markers of this chart can carry alerts. */
	public boolean supportsAlerts() {
		return canCreateAlert();
	}

	private com.ib.chart.charting.plot.ChartToolContext toolContext;

	/** The plot that draws and edits the markers, trend lines and texts of this chart. */
	public com.ib.chart.charting.plot.ChartToolContext getToolContext() {
		if (toolContext == null) {
			toolContext = new com.ib.chart.charting.plot.ChartToolContext(this);
		}
		return toolContext;
	}

	/** The chart panel of the hosting window. */
	public com.ib.chart.gui.ChartPanel getContainer() {
		return host.getChartPanel();
	}

	/** Whether the account and P&L row is shown with the chart. */
	public boolean isTradingInfoShown() {
		return host.getTwsSettings() != null && host.getTwsSettings().isShowPnl();
	}

	/** The times shown, start to end. */
	public org.jfree.data.Range getTimeRange() {
		return new org.jfree.data.Range(getStartTime(), Math.max(getStartTime(), getEndTime()));
	}

	/** The visible part of the time axis: x is the first time shown, width the duration. */
	public Rectangle2D getViewport() {
		return new Rectangle2D.Double(getStartTime(), 0, getVisibleDuration(), 0);
	}

	private boolean paused;
	private long fixedSpan;
	private boolean followingEnd = true;
	private boolean restorePosition;
	private com.ib.chart.charting.gui.TimeGaps timeGaps;

	/** The time axis as the toolbar reads it: the period of the chart's settings. */
	public class DomainAxis {
		public solleza.settings.TimePeriod getTimePeriod() {
			return view.getChartSettings().getTimePeriod();
		}
	}

	private final DomainAxis domainAxis = new DomainAxis();

	public DomainAxis getDomainAxis() {
		return domainAxis;
	}

	/** The shared time axis of the view's plots, or null while nothing is drawn. */
	public ValueAxis getTimeAxis() {
		org.jfree.chart.JFreeChart c = view.getChart();
		return c == null ? null : c.getXYPlot().getDomainAxis();
	}

	private org.jfree.data.Range dataRange() {
		org.jfree.chart.JFreeChart c = view.getChart();
		if (c == null) {
			return null;
		}
		org.jfree.chart.plot.XYPlot plot = c.getXYPlot();
		List plots = plot instanceof org.jfree.chart.plot.CombinedDomainXYPlot
				? ((org.jfree.chart.plot.CombinedDomainXYPlot) plot).getSubplots() : java.util.Collections.singletonList(plot);
		org.jfree.data.Range range = null;
		for (int i = 0; i < plots.size(); i++) {
			org.jfree.chart.plot.XYPlot p = (org.jfree.chart.plot.XYPlot) plots.get(i);
			for (int d = 0; d < p.getDatasetCount(); d++) {
				if (p.getDataset(d) != null) {
					range = org.jfree.data.Range.combine(range, org.jfree.data.general.DatasetUtilities.findDomainBounds(p.getDataset(d)));
				}
			}
		}
		return range;
	}

	/** Time of the first bar loaded, 0 when there is none. */
	public double getDataStart() {
		org.jfree.data.Range r = dataRange();
		return r == null ? 0 : r.getLowerBound();
	}

	public double getDataEnd() {
		org.jfree.data.Range r = dataRange();
		return r == null ? 0 : r.getUpperBound();
	}

	public boolean isDataLoaded() {
		return getDataEnd() > getDataStart();
	}

	/** First time shown. */
	public long getStartTime() {
		ValueAxis axis = getTimeAxis();
		return axis == null ? 0 : (long) axis.getLowerBound();
	}

	public long getEndTime() {
		ValueAxis axis = getTimeAxis();
		return axis == null ? 0 : (long) axis.getUpperBound();
	}

	public long getVisibleDuration() {
		return getEndTime() - getStartTime();
	}

	/** Shows the times from start to end. */
	public void setTimeRange(long start, long end) {
		ValueAxis axis = getTimeAxis();
		if (axis != null && start < end) {
			axis.setRange(start, end);
		}
	}

	public void setAutoFit(boolean autoFit) {
		ValueAxis axis = getTimeAxis();
		if (axis != null) {
			axis.setAutoRange(autoFit);
		}
	}

	public com.ib.chart.charting.gui.TimeGaps getTimeGaps() {
		if (timeGaps == null) {
			timeGaps = new com.ib.chart.charting.gui.TimeGaps(Math.round(getDataStart()));
		}
		return timeGaps;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/** Span the chart always shows (milliseconds), 0 when the span follows the data. */
	public long getFixedSpan() {
		return fixedSpan;
	}

	public void setFixedSpan(long fixedSpan) {
		this.fixedSpan = fixedSpan;
	}

	public boolean isFollowingEnd() {
		return followingEnd;
	}

	public void setFollowingEnd(boolean followingEnd) {
		this.followingEnd = followingEnd;
	}

	public boolean isRestorePosition() {
		return restorePosition;
	}

	public void setRestorePosition(boolean restorePosition) {
		this.restorePosition = restorePosition;
	}

	/** Draws the chart again from its loaded data. */
	public void redraw() {
		view.refresh(true);
	}

	public ChartView getView() {
		return view;
	}

	public ChartHost getHost() {
		return host;
	}

	public ChartLayout getLayout() {
		return layout;
	}

	public ChartOptions getOptions() {
		return options;
	}

	public ChartOptions getSettings() {
		return options;
	}

	public ChartOptions getPreferences() {
		return options;
	}

	public ChartColorMgr getColors() {
		return colors;
	}

	public UndoManager getUndoManager() {
		return undoManager;
	}

	public ChartAlertLevels getAlertLevels() {
		return alertLevels;
	}

	public ChartAlertLevels getAlertMarkers() {
		return alertLevels;
	}

	public boolean isMarkersVisible() {
		return markersVisible;
	}

	public void setMarkersVisible(boolean markersVisible) {
		this.markersVisible = markersVisible;
	}

	/** Adds a marker or annotation to the chart's lists; repaints when asked to. */
	public void addMarker(TwsChartMarker marker, boolean repaint) {
		List list = marker.isAxisMarker() ? view.getMarkers() : view.getAnnotations();
		if (!list.contains(marker)) {
			list.add(marker);
		}
		if (repaint) {
			repaintChart();
		}
	}

	public void removeMarker(TwsChartMarker marker, boolean repaint) {
		view.getMarkers().remove(marker);
		view.getAnnotations().remove(marker);
		if (repaint) {
			repaintChart();
		}
	}

	/** The marker being dragged is drawn with the other markers until endDrag. */
	public void beginDrag(TwsChartMarker marker) {
		dragged = marker;
	}

	public void endDrag(TwsChartMarker marker) {
		if (dragged == marker) {
			dragged = null;
		}
		repaintChart();
	}

	public TwsChartMarker getDragged() {
		return dragged;
	}

	/** Moves an axis marker to the time (vertical marker) or price (horizontal marker) given. */
	public void moveAxisMarker(TwsAxisMarker marker, double x, double y, HmdsPlot plot) {
		marker.setValue(marker.isHorizontal() ? y : x);
		if (plot != null) {
			marker.setPlotLabel(plot.getRangeLabel());
		}
	}

	/** Centers the time axis of all plots at the time under pixel x. */
	public void panTo(int x, Rectangle2D dataBounds, HmdsPlot plot) {
		if (plot == null) {
			return;
		}
		ValueAxis axis = plot.getDomainAxis();
		double center = axis.java2DToValue(x, dataBounds, plot.getDomainAxisEdge());
		double half = axis.getRange().getLength() / 2;
		axis.setRange(center - half, center + half);
	}

	public void editText(TwsTextAnnotation annotation) {
		String text = javax.swing.JOptionPane.showInputDialog(view, null, annotation.getText());
		if (text != null) {
			annotation.setText(text);
			repaintChart();
		}
	}

	public void clearHover() {
		view.repaint();
	}

	/** The hovered series changed: the chart is drawn again to show it. */
	public void refreshHover() {
		view.repaint();
	}

	public void repaintChart() {
		refreshing = true;
		try {
			view.refresh(true);
		} finally {
			refreshing = false;
		}
	}

	/** True while the chart is being redrawn. */
	public boolean isRefreshing() {
		return refreshing;
	}

	private volatile boolean refreshing;
	private final com.ib.chart.order.OrderManager orderManager = new com.ib.chart.order.OrderManager();
	private final List lineSeries = new java.util.concurrent.CopyOnWriteArrayList();
	private HighLowDataItem lastItem;
	private org.jfree.data.xy.OHLCDataset lastItemData;
	private int lastItemIndex = -1;

	/** The charts of the hosting window as a model; null without a host. */
	public solleza.ChartModel getDataModel() {
		return host == null || host.getChartPanel() == null ? null : host.getChartPanel().getChartModel();
	}

	public com.ib.chart.order.OrderManager getOrderManager() {
		return orderManager;
	}

	/** Where the plots are placed and what is selected on them. */
	public ChartLayout getPlotArea() {
		return layout;
	}

	/** Lines the mouse can hover on the chart's plots. */
	public List getLineSeries() {
		return lineSeries;
	}

	/** The line of the plot drawn within reach of the pixel, or null. */
	public LineSeries findSeries(int x, int y, Rectangle2D dataArea, HmdsPlot plot) {
		if (plot == null) {
			return null;
		}
		for (java.util.Iterator it = lineSeries.iterator(); it.hasNext();) {
			LineSeries s = (LineSeries) it.next();
			if (s.getPlot() == plot && s.distanceTo(x, y, dataArea, plot) <= 3) {
				return s;
			}
		}
		return null;
	}

	/** The bar of the plot's price data at pixel column x whose high-low range holds row y, or null. */
	public HighLowDataItem findHighLowItem(int x, int y, Rectangle2D dataArea, HmdsPlot plot) {
		if (plot == null || !(plot.getDataset() instanceof org.jfree.data.xy.OHLCDataset)) {
			return null;
		}
		org.jfree.data.xy.OHLCDataset data = (org.jfree.data.xy.OHLCDataset) plot.getDataset();
		if (data.getSeriesCount() == 0) {
			return null;
		}
		double time = ChartToolContext.xValue(x, dataArea, plot);
		int best = -1;
		for (int i = 0; i < data.getItemCount(0); i++) {
			if (best < 0 || Math.abs(data.getXValue(0, i) - time) < Math.abs(data.getXValue(0, best) - time)) {
				best = i;
			}
		}
		if (best < 0) {
			return null;
		}
		double high = ChartToolContext.yPixel(data.getHighValue(0, best), dataArea, plot);
		double low = ChartToolContext.yPixel(data.getLowValue(0, best), dataArea, plot);
		if (y < Math.min(high, low) - 3 || y > Math.max(high, low) + 3) {
			return null;
		}
		if (data != lastItemData || best != lastItemIndex || best == data.getItemCount(0) - 1) {
			lastItemData = data;
			lastItemIndex = best;
			lastItem = new HighLowDataItem(new java.util.Date((long) data.getXValue(0, best)), data.getOpenValue(0, best),
					data.getHighValue(0, best), data.getLowValue(0, best), data.getCloseValue(0, best),
					(long) data.getVolumeValue(0, best), data.getCloseValue(0, best), 0);
		}
		return lastItem;
	}

	/** True when the range from start to end holds no time at all. */
	public static boolean isEmptyRange(double start, double end) {
		return end <= start;
	}

	/** Time and sales can be shown for a chart that has a contract. */
	public static boolean canShowTimeSales(ChartHost host) {
		return host != null && host.getTwsSettings() != null;
	}

	public static boolean isToolbarButtonEnabled(ChartHost host) {
		return host != null && host.isLoaded() && !host.isClosing();
	}
}
