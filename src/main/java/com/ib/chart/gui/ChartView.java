package com.ib.chart.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.CandlestickRenderer;
import org.jfree.chart.renderer.xy.HighLowRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.DefaultHighLowDataset;
import org.jfree.data.xy.XYDataset;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsTextAnnotation;
import chart.settings.IndicatorSettings;
import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.Indicator;
import solleza.indicator.IndicatorDescriptor;
import feature.timesales.TimeSalesBar;
import solleza.settings.ChartStyle;

/**
 * Draws the bars of one chart with JFreeChart: price (candles, bars or line) over time, with the
 * volume as a second plot when the main graph shows volume, and the closes of the index the chart
 * is compared to as a line. Relative (show mode or comparison mode), the price axis reads the
 * change from the first close in percent and the index starts at that close. The axis markers
 * (price and time lines, alert lines), trend lines and texts of the chart's contract are drawn over the prices;
 * the chart's context menu adds them at the clicked point. The client's open orders on the contract
 * are drawn as order lines (dragged to a new price), the prices of the alerts the server holds as
 * alert lines; Buy and Sell in the menu stage an order at the clicked price. JFreeChart's own
 * mouse handling gives zoom (drag) and the crosshair.
 */
public class ChartView extends JPanel implements pelbetec.selection.SelectionSource {
	private static final long serialVersionUID = 1L;

	private final TwsChartSettings settings;
	private final org.jfree.chart.ChartPanel panel;
	private List bars = new ArrayList();
	/** The bars of the index the chart is compared to, and its symbol. */
	private List compareBars = new ArrayList();
	private String compareSymbol;
	private String title;
	private boolean gridVisible = true;
	private List markers = new ArrayList();
	private List annotations = new ArrayList();
	private double lastX = Double.NaN;
	private double lastY = Double.NaN;
	private Runnable reloader;

	public ChartView(TwsChartSettings settings) {
		super(new BorderLayout());
		this.settings = settings;
		this.title = settings.getDescription();
		this.panel = new org.jfree.chart.ChartPanel(buildChart(), false, true, true, true, true);
		add(panel, BorderLayout.CENTER);
		addMarkerMenu();
	}

	/** The chart's contract is the selection the chart's order actions trade. */
	public pelbetec.selection.SelectionItem[] getSelections(pelbetec.selection.SelectionContext context) {
		jclient.OrderContext c = settings.getMainGraph() == null ? null : settings.getMainGraph().getContract();
		return c == null ? new pelbetec.selection.AccountInfo[0] : new pelbetec.selection.AccountInfo[] { new pelbetec.selection.AccountInfo(c, this) };
	}

	/** Runs an order action of the chart on its contract, through the chart's hotkey handler. */
	private void trade(pelbetec.HotkeyAction action) {
		pelbetec.HotkeyMatcher.perform(action, this);
		redrawOrders(); // a staged order is kept without an order event
	}

	/** The client's open orders on the chart's contract, each as an order line of the chart. */
	private final jclient.OrderListener orderLines = new jclient.OrderListener() {
		public void orderChanged(jclient.FixOrder order) {
			redrawOrders();
		}

		public void onOrderEvent(jclient.FixOrder order, boolean executing) {
			redrawOrders();
		}
	};

	private void redrawOrders() {
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				syncOrders();
				refresh(true);
			}
		});
	}

	private void syncOrders() {
		com.ib.chart.order.OrderManager lines = tools.getOrderManager();
		List open = new ArrayList();
		String symbol = settings.getMainGraph() == null ? null : settings.getMainGraph().getSymbol();
		for (Iterator it = jclient.TradingClient.getInstance().getOrderManager().getAllOrders().iterator(); it.hasNext();) {
			jclient.FixOrder f = (jclient.FixOrder) it.next();
			if (f.isOpen() && symbol != null && symbol.equals(f.getSymbol()) && f.getPrice() > 0 && f.getPrice() < Double.MAX_VALUE) {
				open.add(f);
			}
		}
		for (Iterator it = lines.getOrders().iterator(); it.hasNext();) {
			com.ib.chart.order.ChartOrder line = (com.ib.chart.order.ChartOrder) it.next();
			if (!open.remove(line.getOrder())) {
				lines.removeOrder(line);
			} else if (!line.hasChanged()) {
				line.setPrice(line.getOrder().getPrice());
				line.markApplied();
			}
		}
		for (Iterator it = open.iterator(); it.hasNext();) {
			lines.addOrder(new com.ib.chart.order.ChartOrder((jclient.FixOrder) it.next()));
		}
	}

	/** An answer to an alert request (6040=72): the alert lines are drawn again. */
	private final jutils.MessageCallback<jfix.FixMessage> alertAnswers = new jutils.MessageCallback<jfix.FixMessage>() {
		public void onResult(jfix.FixMessage m) {
			if (m.getType() == 'U' && m.getInt(6040) == 72) {
				redrawOrders();
			}
		}
	};

	public void addNotify() {
		super.addNotify();
		if (jclient.TradingClient.getInstance() != null) {
			jclient.TradingClient.getInstance().getOrderManager().addOrderListener(orderLines);
			jclient.TradingClient.getInstance().addCallback(alertAnswers);
			putClientProperty(pelbetec.HotkeyAction.HANDLER_PROPERTY, new jhmds.hotkey.ChartHotkey(settings.getWindow(), this));
			redrawOrders();
		}
	}

	public void removeNotify() {
		if (jclient.TradingClient.getInstance() != null) {
			jclient.TradingClient.getInstance().getOrderManager().removeOrderListener(orderLines);
			jclient.TradingClient.getInstance().removeCallback(alertAnswers);
		}
		super.removeNotify();
	}

	/** The lists the chart's markers and annotations are kept in (shared with other charts). */
	public void setMarkers(List markers, List annotations) {
		this.markers = markers == null ? new ArrayList() : markers;
		this.annotations = annotations == null ? new ArrayList() : annotations;
		refresh(true);
	}

	public List getMarkers() {
		return markers;
	}

	public List getAnnotations() {
		return annotations;
	}

	/** Adds a price line (horizontal) or time line (vertical) at a value. */
	public TwsAxisMarker addAxisMarker(boolean horizontal, double value) {
		TwsAxisMarker m = new TwsAxisMarker(horizontal, value);
		markers.add(m);
		refresh(true);
		return m;
	}

	/** Adds a trend line between two points (time, price). */
	public TwsChartAnnotation addTrendLine(double x1, double y1, double x2, double y2) {
		TwsChartAnnotation a = new TwsChartAnnotation(x1, y1, x2, y2);
		annotations.add(a);
		refresh(true);
		return a;
	}

	public TwsTextAnnotation addText(double x, double y, String text) {
		TwsTextAnnotation a = new TwsTextAnnotation(x, y, text);
		annotations.add(a);
		refresh(true);
		return a;
	}

	/** Oscillators offered besides the moving averages. */
	static final String[] OSCILLATORS = { "com.ib.indicators.rsi.RelativeStrengthIndicator", "com.ib.indicators.momentum.MomentumIndicator",
			"com.ib.indicators.roc.RateOfChangeIndicator" };

	/** Name of a built-in indicator class: the class name without package and "Indicator". */
	static String indicatorName(String className) {
		String n = className.substring(className.lastIndexOf('.') + 1);
		return n.endsWith("Indicator") ? n.substring(0, n.length() - "Indicator".length()) : n;
	}

	/** The indicator catalogue, given the built-ins the charts compute when it is still empty. */
	public static ArIndicatorDescriptor catalogue(ArIndicatorDescriptor catalogue) {
		if (catalogue.isEmpty()) {
			List classes = new ArrayList(java.util.Arrays.asList(ArIndicatorDescriptor.movingAverageClasses));
			classes.addAll(java.util.Arrays.asList(OSCILLATORS));
			for (Iterator it = classes.iterator(); it.hasNext();) {
				String cls = (String) it.next();
				catalogue.addOrReplace(new IndicatorDescriptor(indicatorName(cls), cls, indicatorName(cls), indicatorName(cls), 0, true), false);
			}
		}
		return catalogue;
	}

	/** Adds an indicator (class name of the catalogue and its period) to the chart. */
	public void addIndicator(String className, int period) {
		settings.getIndicators().add(new IndicatorSettings(className, new double[] { period }));
		refresh(true);
	}

	/** The indicator of an entry of the chart's indicator list. */
	static Indicator toIndicator(IndicatorSettings s) {
		String cls = s.getCode();
		int period = s.getParameters().length > 0 ? (int) s.getParameters()[0] : 14;
		return new Indicator(new IndicatorDescriptor(indicatorName(cls), cls, indicatorName(cls), indicatorName(cls), 0, true), period);
	}

	/** Time (milliseconds) of the last click on the price plot, NaN before any. */
	public double getLastX() {
		return lastX;
	}

	/** Price of the last click on the price plot, NaN before any. */
	public double getLastY() {
		return lastY;
	}

	/** Turns the crosshair on or off. */
	public void setCrosshair(boolean on) {
		settings.setCrosshairOn(on);
		refresh(true);
	}

	/** The point of the price plot under the last click: time in milliseconds and price. */
	private void rememberPoint(java.awt.Point p) {
		java.awt.geom.Rectangle2D area = panel.getChartRenderingInfo().getPlotInfo().getSubplotInfo(0).getDataArea();
		XYPlot price = (XYPlot) ((CombinedDomainXYPlot) panel.getChart().getXYPlot()).getSubplots().get(0);
		java.awt.geom.Point2D q = panel.translateScreenToJava2D(p);
		lastX = price.getDomainAxis().java2DToValue(q.getX(), area, price.getDomainAxisEdge());
		lastY = price.getRangeAxis().java2DToValue(q.getY(), area, price.getRangeAxisEdge());
	}

	/** The chart's canvas tools: the price line, trend line or text under a left press is dragged. */
	private final com.ib.chart.charting.ChartContext2 tools = new com.ib.chart.charting.ChartContext2(this, null);
	private com.ib.chart.charting.gui.MarkerDragHandler drag;
	/** The order line under the last press, and its drag. */
	private com.ib.chart.order.ChartOrder pressedOrder;
	private com.ib.chart.charting.gui.OrderEntryTool orderDrag;
	private com.ib.chart.charting.plot.HmdsPlot dragPlot;
	private java.awt.geom.Rectangle2D dragArea;
	private boolean[] zoomable;

	/** The event at the point of the drawn chart (the panel may draw it scaled). */
	private java.awt.event.MouseEvent toPlot(java.awt.event.MouseEvent e) {
		java.awt.geom.Point2D q = panel.translateScreenToJava2D(e.getPoint());
		return new java.awt.event.MouseEvent(e.getComponent(), e.getID(), e.getWhen(), e.getModifiersEx(), (int) q.getX(), (int) q.getY(), e.getClickCount(), false);
	}

	/** Starts dragging the marker under the press, on the price plot's axes as drawn now. */
	private void startDrag(java.awt.event.MouseEvent e) {
		XYPlot price = (XYPlot) ((CombinedDomainXYPlot) panel.getChart().getXYPlot()).getSubplots().get(0);
		dragArea = panel.getChartRenderingInfo().getPlotInfo().getSubplotInfo(0).getDataArea();
		dragPlot = new com.ib.chart.charting.plot.HmdsPlot(tools, null, new NumberAxis(), new NumberAxis(), null, false);
		dragPlot.getDomainAxis().setRange(price.getDomainAxis().getRange());
		dragPlot.getRangeAxis().setRange(price.getRangeAxis().getRange());
		java.awt.event.MouseEvent p = toPlot(e);
		com.ib.chart.charting.plot.ChartToolContext toolContext = new com.ib.chart.charting.plot.ChartToolContext(tools);
		pressedOrder = null;
		for (Iterator it = tools.getOrderManager().getOrders().iterator(); it.hasNext();) {
			com.ib.chart.order.ChartOrder o = (com.ib.chart.order.ChartOrder) it.next();
			if (Math.abs(com.ib.chart.charting.plot.ChartToolContext.yPixel(o.getPrice(), dragArea, dragPlot) - p.getY()) <= 3) {
				pressedOrder = o;
			}
		}
		if (!javax.swing.SwingUtilities.isLeftMouseButton(e)) {
			return;
		}
		TwsChartMarker m = toolContext.findMarker(p.getX(), p.getY(), dragArea, dragPlot);
		if (m != null || pressedOrder != null && pressedOrder.isDraggable()) {
			zoomable = new boolean[] { panel.isDomainZoomable(), panel.isRangeZoomable() };
			panel.setMouseZoomable(false); // the press drags the marker or order line, not a zoom rectangle
		}
		if (m != null) {
			drag = new com.ib.chart.charting.gui.MarkerDragHandler(tools, toolContext, m, false);
			drag.mousePressed(p, dragArea, dragPlot);
		} else if (zoomable != null && pressedOrder != null) {
			orderDrag = new com.ib.chart.charting.gui.OrderEntryTool(toolContext, pressedOrder, new com.ib.chart.charting.gui.PanTool(toolContext, tools));
			orderDrag.press(p, dragArea, dragPlot);
		}
	}

	private void addMarkerMenu() {
		javax.swing.JPopupMenu menu = panel.getPopupMenu();
		if (menu == null) {
			return;
		}
		java.awt.event.MouseAdapter mouse = new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				try {
					rememberPoint(e.getPoint());
					startDrag(e);
				} catch (RuntimeException ex) {
					lastX = Double.NaN;
				}
			}

			public void mouseDragged(java.awt.event.MouseEvent e) {
				if (drag != null) {
					drag.mouseReleased(toPlot(e), dragArea, dragPlot); // moves it
				} else if (orderDrag != null) {
					orderDrag.drag(toPlot(e), dragArea, dragPlot);
					refresh(true);
				}
			}

			public void mouseReleased(java.awt.event.MouseEvent e) {
				if (drag != null) {
					drag.mouseClicked(toPlot(e), dragArea, dragPlot); // puts it down, undoable
					drag = null;
				} else if (orderDrag != null) {
					orderDrag.release(toPlot(e), dragArea, dragPlot); // the order takes the price
					orderDrag = null;
					refresh(true);
				}
				if (zoomable != null) {
					panel.setDomainZoomable(zoomable[0]);
					panel.setRangeZoomable(zoomable[1]);
					zoomable = null;
				}
			}
		};
		panel.addMouseListener(mouse);
		panel.addMouseMotionListener(mouse);
		menu.addSeparator();
		menu.add(new javax.swing.AbstractAction("Buy") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
				trade(com.ib.chart.ChartActions.createBuyAction()); // at the clicked price
			}
		});
		menu.add(new javax.swing.AbstractAction("Sell") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
				trade(com.ib.chart.ChartActions.createSellAction());
			}
		});
		menu.add(new javax.swing.AbstractAction("Transmit") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
				// the order line clicked on: a staged order is sent
				if (pressedOrder != null && !pressedOrder.getOrder().isSubmitted()) {
					jclient.TradingClient.getInstance().getOrderManager().transmit(pressedOrder.getOrder());
				}
			}
		});
		menu.addSeparator();
		menu.add(new javax.swing.AbstractAction("Add price line") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!Double.isNaN(lastY)) {
					addAxisMarker(true, lastY);
				}
			}
		});
		menu.add(new javax.swing.AbstractAction("Add time line") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!Double.isNaN(lastX)) {
					addAxisMarker(false, lastX);
				}
			}
		});
		menu.add(new javax.swing.AbstractAction("Add trend line to last bar") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!Double.isNaN(lastX) && !bars.isEmpty()) {
					TimeSalesBar last = (TimeSalesBar) bars.get(bars.size() - 1);
					addTrendLine(lastX, lastY, last.getTime(), last.getClose());
				}
			}
		});
		menu.add(new javax.swing.AbstractAction("Add text") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
				String text = javax.swing.JOptionPane.showInputDialog(ChartView.this, "Text");
				if (text != null && text.length() > 0 && !Double.isNaN(lastX)) {
					addText(lastX, lastY, text);
				}
			}
		});
		menu.add(new javax.swing.AbstractAction("Remove all markers") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
				// the markers and annotations of every chart window, and the saved ones
				chart.settings.ChartWindowManager.clearAll();
			}
		});
		final javax.swing.JMenu indicators = new javax.swing.JMenu("Add indicator");
		indicators.addMenuListener(new javax.swing.event.MenuListener() {
			public void menuSelected(javax.swing.event.MenuEvent e) {
				// the client's catalogue: built-in and custom indicators the chart computes
				indicators.removeAll();
				for (Iterator it = catalogue(jclient.TradingClient.getInstance().getIndicatorRegistry()).iterator(); it.hasNext();) {
					final IndicatorDescriptor d = (IndicatorDescriptor) it.next();
					final int period = d.getClassName().indexOf("MovingAvg") >= 0 ? 20 : 14;
					if (Indicator.isComputed(d.getClassName())) {
						indicators.add(new javax.swing.AbstractAction(d.getName() + " (" + period + ")") {
							private static final long serialVersionUID = 1L;

							public void actionPerformed(java.awt.event.ActionEvent e) {
								addIndicator(d.getClassName(), period);
							}
						});
					}
				}
			}

			public void menuDeselected(javax.swing.event.MenuEvent e) {
			}

			public void menuCanceled(javax.swing.event.MenuEvent e) {
			}
		});
		menu.add(indicators);
		menu.add(new javax.swing.AbstractAction("Remove indicators") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
				settings.getIndicators().clear();
				refresh(true);
			}
		});
		menu.add(new javax.swing.AbstractAction("Chart settings...") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
				// the settings dialog of this chart; OK applies them to it in its window
				com.ib.chart.ChartWindow w = settings.getWindow();
				if (w != null && settings.getMainGraph() != null) {
					new com.ib.chart.settings.gui.ChartSettingsDialog(w, w.getClient(), false, settings, false, w,
							settings.getMainGraph().getKey(), true).display();
				}
			}
		});
		menu.add(new javax.swing.AbstractAction("Crosshair on/off") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
				setCrosshair(!settings.isCrosshairOn());
			}
		});
	}

	public TwsChartSettings getChartSettings() {
		return settings;
	}

	/** Replaces the shown bars with those of the main graph's symbol (or all bars). */
	public void setData(Map barsBySymbol) {
		TwsGraphSettings main = settings.getMainGraph();
		List list = null;
		if (main != null && main.getSymbol() != null) {
			list = (List) barsBySymbol.get(main.getSymbol());
		}
		if (list == null) {
			list = new ArrayList();
			for (Iterator it = barsBySymbol.values().iterator(); it.hasNext();) {
				list.addAll((List) it.next());
			}
		}
		setBars(list);
	}

	public void setBars(List list) {
		this.bars = new ArrayList(list);
		if (!bars.isEmpty()) {
			settings.setBounds(((TimeSalesBar) bars.get(0)).getTime(), ((TimeSalesBar) bars.get(bars.size() - 1)).getTime());
			settings.setCandleCount(bars.size());
			if (settings.getMainGraph() != null) {
				settings.getMainGraph().getScrollModel().setDataPointCount(bars.size());
			}
		}
		refresh(true);
	}

	public List getBars() {
		return bars;
	}

	/** The bars of the index the chart is compared to (Compare to index). */
	public void setCompareData(String symbol, List list) {
		compareSymbol = symbol;
		compareBars = list == null ? new ArrayList() : new ArrayList(list);
		refresh(true);
	}

	/** False while the bars of the index the chart is compared to are not loaded. */
	public boolean hasCompareData() {
		return settings.getCompareGraph() == null || settings.getCompareGraph().getSymbol().equals(compareSymbol);
	}

	public void setTitle(String title) {
		this.title = title;
		refresh(false);
	}

	public void setGridVisible(boolean visible) {
		gridVisible = visible;
		refresh(true);
	}

	/** Redraws the chart; with rebuild the plots are made again from the settings. */
	public void refresh(boolean rebuild) {
		if (rebuild) {
			CombinedDomainXYPlot was = (CombinedDomainXYPlot) panel.getChart().getXYPlot();
			org.jfree.chart.axis.ValueAxis time = was.getDomainAxis();
			org.jfree.chart.axis.ValueAxis price = ((XYPlot) was.getSubplots().get(0)).getRangeAxis();
			JFreeChart chart = buildChart();
			CombinedDomainXYPlot plot = (CombinedDomainXYPlot) chart.getXYPlot();
			if (!time.isAutoRange()) {
				plot.getDomainAxis().setRange(time.getRange()); // the zoom is kept
			}
			if (!price.isAutoRange()) {
				((XYPlot) plot.getSubplots().get(0)).getRangeAxis().setRange(price.getRange());
			}
			panel.setChart(chart);
		} else {
			panel.getChart().setTitle(title);
			panel.repaint();
		}
	}

	/** Lays the chart out again after its size or settings changed. */
	public void updateLayout() {
		refresh(true);
		revalidate();
	}

	/** Draws again what is loaded. */
	public void updateView() {
		refresh(true);
	}

	/** Requests the data again through the owner's reload hook, else draws again. */
	public void reloadData() {
		if (reloader != null) {
			reloader.run();
		} else {
			refresh(true);
		}
	}

	void setReloader(Runnable reloader) {
		this.reloader = reloader;
	}

	/** The drawing of the chart; refresh draws it again. */
	public ChartView getPlot() {
		return this;
	}

	public void refresh() {
		refresh(false);
	}

	public JFreeChart getChart() {
		return panel.getChart();
	}

	/**
	 * Draws the chart's indicators: moving averages over the prices, oscillators in a plot of
	 * their own below.
	 */
	private void addIndicators(CombinedDomainXYPlot plot, XYPlot pricePlot, Date[] dates, double[] close) {
		int overlay = 1;
		for (Iterator it = settings.getIndicators().iterator(); it.hasNext();) {
			Object o = it.next();
			if (!(o instanceof IndicatorSettings)) {
				continue;
			}
			Indicator indicator = toIndicator((IndicatorSettings) o);
			if (!Indicator.isComputed(indicator.getDescriptor().getClassName())) {
				continue;
			}
			double[] values = indicator.compute(close);
			TimeSeries series = new TimeSeries(indicator.getDescription(null), Millisecond.class);
			for (int i = 0; i < values.length; i++) {
				if (!Double.isNaN(values[i])) {
					series.addOrUpdate(new Millisecond(dates[i]), values[i]);
				}
			}
			XYLineAndShapeRenderer line = new XYLineAndShapeRenderer(true, false);
			if (indicator.isOverlay()) {
				pricePlot.setDataset(overlay, new TimeSeriesCollection(series));
				pricePlot.setRenderer(overlay, line);
				overlay++;
			} else {
				NumberAxis axis = new NumberAxis(indicator.getDescription(null));
				axis.setAutoRangeIncludesZero(false);
				plot.add(new XYPlot(new TimeSeriesCollection(series), null, axis, line), 1);
			}
		}
	}

	private JFreeChart buildChart() {
		TwsGraphSettings main = settings.getMainGraph();
		ChartStyle style = main == null ? ChartStyle.CANDLESTICK : main.getStyle();
		int n = bars.size();
		Date[] dates = new Date[n];
		double[] high = new double[n];
		double[] low = new double[n];
		double[] open = new double[n];
		double[] close = new double[n];
		double[] volume = new double[n];
		TimeSeries line = new TimeSeries("Close", Millisecond.class);
		TimeSeries vol = new TimeSeries("Volume", Millisecond.class);
		for (int i = 0; i < n; i++) {
			TimeSalesBar b = (TimeSalesBar) bars.get(i);
			dates[i] = new Date(b.getTime());
			high[i] = b.getHigh();
			low[i] = b.getLow();
			open[i] = b.getOpen();
			close[i] = b.getClose();
			volume[i] = b.getVolume();
			line.addOrUpdate(new Millisecond(dates[i]), b.getClose());
			vol.addOrUpdate(new Millisecond(dates[i]), b.getVolume());
		}
		XYDataset prices;
		XYItemRenderer renderer;
		if (style == ChartStyle.LINE) {
			prices = new TimeSeriesCollection(line);
			renderer = new XYLineAndShapeRenderer(true, false);
		} else {
			prices = new DefaultHighLowDataset(title == null ? "" : title, dates, high, low, open, close, volume);
			if (style == ChartStyle.BAR) {
				renderer = new HighLowRenderer();
			} else {
				CandlestickRenderer candles = new CandlestickRenderer();
				// volume has its own plot below
				candles.setDrawVolume(false);
				renderer = candles;
			}
		}
		NumberAxis priceAxis = new NumberAxis();
		priceAxis.setAutoRangeIncludesZero(false);
		XYPlot pricePlot = new XYPlot(prices, null, priceAxis, renderer);
		CombinedDomainXYPlot plot = new CombinedDomainXYPlot(new DateAxis());
		plot.add(pricePlot, 4);
		if (main != null && main.isShowVolume()) {
			XYPlot volumePlot = new XYPlot(new TimeSeriesCollection(vol), null, new NumberAxis(), new XYBarRenderer());
			plot.add(volumePlot, 1);
		}
		pricePlot.setDomainGridlinesVisible(gridVisible);
		pricePlot.setRangeGridlinesVisible(gridVisible);
		pricePlot.setDomainCrosshairVisible(settings.isCrosshairOn());
		pricePlot.setRangeCrosshairVisible(settings.isCrosshairOn());
		List axisMarkers = new ArrayList(markers);
		List drawn = new ArrayList(annotations);
		if (tools.getDragged() != null) {
			(tools.getDragged().isAxisMarker() ? axisMarkers : drawn).add(tools.getDragged()); // off the lists while dragged
		}
		// the alert lines: price conditions on the chart's contract of the alerts the server holds
		for (Iterator it = trader.alert.data.AlertRequest.getHeld().entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String[] rows = String.valueOf(e.getValue()).split(";");
			for (int i = 0; i < rows.length; i++) {
				String[] f = rows[i].split(":"); // conid:symbol:exchange:price:quantity:timeInForce
				if (f.length > 3 && main != null && f[1].equals(main.getSymbol())) {
					TwsAxisMarker alert = new TwsAxisMarker(true, Double.parseDouble(f[3]));
					alert.setAlert((trader.alert.data.Alert) e.getKey());
					axisMarkers.add(alert);
				}
			}
		}
		for (Iterator it = axisMarkers.iterator(); it.hasNext();) {
			TwsAxisMarker m = (TwsAxisMarker) it.next();
			ValueMarker v = new ValueMarker(m.getValue());
			v.setPaint(m.isAlert() ? Color.RED : m.getColor() != null ? m.getColor().getScreenColor() : Color.BLUE);
			if (m.isHorizontal()) {
				pricePlot.addRangeMarker(v);
			} else {
				pricePlot.addDomainMarker(v);
			}
		}
		for (Iterator it = tools.getOrderManager().getOrders().iterator(); it.hasNext();) {
			com.ib.chart.order.ChartOrder o = (com.ib.chart.order.ChartOrder) it.next();
			ValueMarker v = new ValueMarker(o.getPrice(), o.isBuy() ? new Color(0, 140, 0) : Color.MAGENTA,
					o.getOrder().isSubmitted() ? new java.awt.BasicStroke(2f) : com.ib.chart.charting.plot.ChartToolContext.DASHED_STROKE);
			v.setLabel((o.isBuy() ? "BUY " : "SELL ") + o.getOrder().getQuantity() + " " + o.getDetails().getType() + " " + o.getPrice());
			v.setLabelAnchor(org.jfree.ui.RectangleAnchor.TOP_LEFT);
			v.setLabelTextAnchor(org.jfree.ui.TextAnchor.BOTTOM_LEFT);
			pricePlot.addRangeMarker(v);
		}
		for (Iterator it = drawn.iterator(); it.hasNext();) {
			TwsChartMarker m = (TwsChartMarker) it.next();
			if (m instanceof TwsChartAnnotation) {
				TwsChartAnnotation a = (TwsChartAnnotation) m;
				pricePlot.addAnnotation(new XYLineAnnotation(a.getX1(), a.getY1(), a.getX2(), a.getY2()));
			} else if (m instanceof TwsTextAnnotation) {
				TwsTextAnnotation t = (TwsTextAnnotation) m;
				pricePlot.addAnnotation(new XYTextAnnotation(t.getText(), t.getX(), t.getY()));
			}
		}
		addIndicators(plot, pricePlot, dates, close);
		// relative (how to show, or the comparison's mode): the change from the first close, read on the price axis in percent
		boolean relative = main != null && main.getValueMode().isRelative() || settings.hasComparison() && settings.getComparisonMode().isRelative();
		TwsGraphSettings index = settings.getCompareGraph();
		boolean compared = index != null && index.getSymbol().equals(compareSymbol) && !compareBars.isEmpty();
		if (compared) {
			// the closes of the index compared to, over the prices; relative, from the chart's first close
			double scale = relative && n > 0 ? close[0] / ((TimeSalesBar) compareBars.get(0)).getClose() : 1;
			TimeSeries closes = new TimeSeries(index.getDisplayName(null), Millisecond.class);
			for (Iterator it = compareBars.iterator(); it.hasNext();) {
				TimeSalesBar b = (TimeSalesBar) it.next();
				closes.addOrUpdate(new Millisecond(new Date(b.getTime())), b.getClose() * scale);
			}
			int k = pricePlot.getDatasetCount();
			pricePlot.setDataset(k, new TimeSeriesCollection(closes));
			pricePlot.setRenderer(k, new XYLineAndShapeRenderer(true, false));
		}
		if (relative && n > 0) {
			final double base = close[0];
			priceAxis.setNumberFormatOverride(new java.text.DecimalFormat("0.##'%'") {
				private static final long serialVersionUID = 1L;

				public StringBuffer format(double price, StringBuffer to, java.text.FieldPosition at) {
					return super.format((price / base - 1) * 100, to, at);
				}
			});
		}
		JFreeChart chart = new JFreeChart(title, JFreeChart.DEFAULT_TITLE_FONT, plot, !settings.getIndicators().isEmpty() || compared);
		chart.setBackgroundPaint(Color.WHITE);
		return chart;
	}
}
