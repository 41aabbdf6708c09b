/*
 * Builds the charts shown inside another window: createChart returns a HostedChart tied to a
 * ChartHost, which shows the chart's panel once initialize() is called. Setting a contract builds
 * a new plug-in view from the host's chart window config. reload() requests bars for the current
 * period; on the event thread it hands them to that view, marks the chart loaded, redraws, and
 * tells the load listeners. refresh() draws the order's price, its scale prices and an
 * overlay-scaled price as horizontal axis markers.
 */
package jclient;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import feature.timesales.TimeSeriesCallback;
import jutils.Log;
import solleza.settings.TimePeriod;
import trader.common.chart.ChartChangeListener;
import trader.common.chart.ChartHost;
import trader.common.chart.ChartLoadListener;
import trader.common.chart.ChartOverlay;
import trader.common.chart.ChartValueSource;
import trader.common.chart.ChartView;

/**
 * Makes the charts shown inside another window (the scale section of the order ticket): a chart
 * of the contract's price history, drawn by the chart plug-in's view, with the order's prices as
 * horizontal lines. The chart hands its panel to its host to show.
 */
public final class ChartFactory {
	/**
	 * The only instance, since the constructor is private.
	 */
	public static final ChartFactory INSTANCE = new ChartFactory();

	private ChartFactory() {
	}

	public ChartView createChart(ChartHost host, String name) {
		return new HostedChart(host, name);
	}

	private static final class HostedChart implements ChartView, ChartView.Plot {
		private final ChartHost host;
		private final String name;
		private final List<ChartLoadListener> loadListeners = new ArrayList<ChartLoadListener>();
		private final List<ChartChangeListener> changeListeners = new ArrayList<ChartChangeListener>();
		private final JPanel panel = new JPanel(new BorderLayout());
		/**
		 * Starts from the default settings; setContext replaces them with settings for the
		 * contract.
		 */
		private TwsChartSettings settings = ChartSettingsFactory.createDefault();
		private com.ib.chart.gui.ChartView view;
		private OrderContext context;
		private TimePeriod timePeriod;
		private FixOrder order;
		private ChartOverlay overlay;
		private boolean initialized;
		private boolean loaded;

		HostedChart(ChartHost host, String name) {
			this.host = host;
			this.name = name;
		}

		public boolean isInitialized() {
			return initialized;
		}

		public void initialize() {
			initialized = true;
			host.showPanel(panel);
		}

		public boolean isLoaded() {
			return loaded;
		}

		public TwsChartSettings getSettings() {
			return settings;
		}

		/** A new contract: a new view of its history, in the host's chart settings. */
		public void setContext(OrderContext context) {
			this.context = context;
			// The interactive flag is read before the settings are rebuilt, so that flag and any
			// chosen time period carry over to the new settings.
			boolean interactive = settings.isInteractive();
			settings = ChartSettingsFactory.create(context, host.getChartWindowConfig());
			settings.setName(name);
			settings.setInteractive(interactive);
			if (timePeriod != null)
				settings.setTimePeriod(timePeriod);
			// The old view is taken off the panel so only the view for the current contract is
			// shown.
			if (view != null)
				panel.remove(view);
			view = new com.ib.chart.gui.ChartView(settings);
			panel.add(view, BorderLayout.CENTER);
			panel.revalidate();
			// The new view has no bars yet, so it counts as unloaded until reload() delivers data.
			loaded = false;
		}

		public void setTimePeriod(TimePeriod period) {
			timePeriod = period;
			settings.setTimePeriod(period);
		}

		public void setOrder(FixOrder order) {
			this.order = order;
			refresh();
		}

		public void setOverlay(ChartOverlay overlay) {
			this.overlay = overlay;
			refresh();
		}

		public void clearOverlay() {
			overlay = null;
			refresh();
		}

		public Plot getPlot() {
			return this;
		}

		/** Requests the contract's bars for the period; when they come the chart draws them. */
		public void reload() {
			TwsGraphSettings main = settings.getMainGraph();
			if (view == null || context == null || main == null)
				return;
			// Data arriving late goes to the view that asked for it, even if setContext has
			// replaced the field since.
			final com.ib.chart.gui.ChartView target = view;
			long to = System.currentTimeMillis();
			// The window ends now and reaches back the main graph's period: a one-day period gives
			// from = to - 86,400,000 ms.
			long from = to - main.getTimePeriod().getDurationMillis();
			com.ib.chart.ChartWindow.getHistory().requestTimeSeries(settings, main, new Date(from), new Date(to), null,
					new TimeSeriesCallback() {
						public void onData(final Map barsBySymbol) {
							// The callback may come on another thread, so the view and listeners
							// are updated on the Swing event thread.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									target.setData(barsBySymbol);
									loaded = true;
									refresh();
									// Iterating a copy lets a listener remove itself during
									// subscribeChart without breaking the loop.
									for (ChartLoadListener l : new ArrayList<ChartLoadListener>(loadListeners))
										l.subscribeChart();
								}
							});
						}

						public void onError(String message) {
							Log.error("scale chart data request failed for " + context + ": " + message);
						}
					}, null);
		}

		/** Draws the order's price and its scale prices (and the overlay's line) over the bars. */
		public void refresh() {
			if (view == null)
				return;
			List markers = new ArrayList();
			if (order != null) {
				// Double.MAX_VALUE marks an order with no price, so no line is drawn for it.
				if (order.getPrice() != Double.MAX_VALUE)
					markers.add(new belvalio.chart.TwsAxisMarker(true, order.getPrice()));
				for (Iterator it = order.getScalePrices().values().iterator(); it.hasNext();)
					markers.add(new belvalio.chart.TwsAxisMarker(true, ((Double) it.next()).doubleValue()));
			}
			// An overlay that supplies a value factor adds a line at price times factor: price 50
			// with factor 1.1 draws a line at 55.
			if (overlay instanceof ChartValueSource && order != null && order.getPrice() != Double.MAX_VALUE)
				markers.add(new belvalio.chart.TwsAxisMarker(true, order.getPrice() * ((ChartValueSource) overlay).getFactor()));
			// The view's existing annotations are passed back so only the markers are replaced.
			view.setMarkers(markers, view.getAnnotations());
			view.refresh(true);
		}

		public void addLoadListener(ChartLoadListener listener) {
			// A listener already in the list is not added twice, so it is told only once per load.
			if (!loadListeners.contains(listener))
				loadListeners.add(listener);
		}

		public void removeLoadListener(ChartLoadListener listener) {
			loadListeners.remove(listener);
		}

		public void addChangeListener(ChartChangeListener listener) {
			if (!changeListeners.contains(listener))
				changeListeners.add(listener);
		}

		public void removeChangeListener(ChartChangeListener listener) {
			changeListeners.remove(listener);
		}

		public void dispose() {
			loadListeners.clear();
			changeListeners.clear();
			host.clearPanel(panel);
			// With the view cleared, refresh() and reload() return without doing anything.
			view = null;
		}
	}
}
