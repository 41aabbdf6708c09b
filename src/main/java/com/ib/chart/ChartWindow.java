package com.ib.chart;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import com.ib.chart.gui.ChartPanel;
import com.ib.chart.gui.ChartSlot;
import com.ib.chart.gui.ChartView;
import com.ib.chart.gui.ChartViewVisitor;
import com.ib.chart.gui.ChartWindowView;

import chart.settings.ChartWindowConfig;
import chart.settings.ChartWindowManager;

import belvalio.chart.ChartSettingsException;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jclient.ClientWindow;
import jclient.MainWindow;
import jclient.OrderContext;
import jclient.TradingClient;

import jutils.Log;

/**
 * A chart window: a frame holding up to 16 charts (ChartPanel), built from its persisted
 * ChartWindowSetting. The shared history source loads the bars of its charts.
 */
public class ChartWindow extends JFrame implements ClientWindow, ChartHost {
	private static final long serialVersionUID = 1L;

	/** Switches code onto old paths; keeps its plain default. */
	public static boolean flowFlag;

	/** Switches code onto old paths; keeps its plain default. */
	public static boolean legacyMode;

	private static HistoryQueryManager history;

	private final ChartWindowSetting settings;
	private final TradingClient client;
	private final Object host;
	private final ChartPanel mainPanel;
	private final ChartTickHandler tickHandler = new ChartTickHandler(this);
	private boolean ready;
	private boolean closing;
	private final java.util.Map plotters = new java.util.HashMap();
	private final belvalio.DefaultContent content = new belvalio.DefaultContent();
	private final com.ib.chart.settings.gui.SettingsPanel settingsPanel = new com.ib.chart.settings.gui.SettingsPanel();
	private ChartActions chartModel;
	private com.ib.chart.charting.gui.ChartPopupMenu chartingPanel;
	private com.ib.chart.charting.gui.ToolController toolController;
	private com.ib.chart.charting.ChartContext2 toolPlotter;
	private com.ib.chart.gui.ChartComponent component;

	/**
	 * @param settings persisted settings of the window
	 * @param client   the application
	 * @param host     the workspace or window host that shows the window
	 */
	public ChartWindow(ChartWindowSetting settings, TradingClient client, Object host) {
		super(settings.getTitle() == null ? "Chart" : settings.getTitle());
		this.settings = settings;
		this.client = client;
		this.host = host;
		this.mainPanel = new ChartPanel(this, getHistory());
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closing = true;
			}

			public void windowClosed(WindowEvent e) {
				onSessionExit();
				ChartWindowManager.unregister(ChartWindow.this);
				if (ChartWindowManager.getAllWindows().isEmpty()) {
					cancelHistory();
				}
			}
		});
		ChartWindowManager.register(this);
		for (Iterator it = settings.getCharts().iterator(); it.hasNext();) {
			TwsChartSettings chart = (TwsChartSettings) it.next();
			chart.setWindow(this);
			attachMarkers(mainPanel.addChart(chart).getView());
		}
		if (!settings.getCharts().isEmpty()) {
			// the settings toolbar of the active chart: time period, show mode, compare to index
			com.ib.chart.gui.ChartSettingsToolbar toolbar = new com.ib.chart.gui.ChartSettingsToolbar(this);
			toolbar.updatePanelVisibility(); // loads its controls from the chart; their changes apply from then on
			getContentPane().add(toolbar, BorderLayout.NORTH);
		}
		if (settings.getTitle() == null && !settings.getCharts().isEmpty()) {
			setTitle(settings.getCharts().get(0).getDescription());
		}
		if (settings.getBounds() != null) {
			setBounds(settings.getBounds());
		} else {
			setSize(800, 600);
			if (client != null && client.getMainFrame() != null) {
				// below the main window's menus
				setLocation(client.getMainFrame().getX() + 40, client.getMainFrame().getY() + 120);
			}
		}
	}

	/** The history source all chart windows share. */
	public static synchronized HistoryQueryManager getHistory() {
		if (history == null) {
			history = new HistoryQueryManager();
		}
		return history;
	}

	/** Cancels the history requests still outstanding once no chart window is left; the next chart gets a new source. */
	static synchronized void cancelHistory() {
		if (history != null) {
			history.cancelAll();
			history = null;
		}
	}

	// ---- opening charts

	/**
	 * Opens charts for a command line: contracts separated by spaces or commas, each
	 * "SYMBOL[/EXCHANGE[/CURRENCY]]", a stock by default (SMART, USD).
	 */
	public static void openFromLine(String line, TradingClient client) {
		List contexts = new ArrayList();
		for (StringTokenizer t = new StringTokenizer(line == null ? "" : line, " ,;"); t.hasMoreTokens();) {
			String[] parts = t.nextToken().split("/");
			String symbol = parts[0].trim().toUpperCase();
			if (symbol.length() == 0) {
				continue;
			}
			String exchange = parts.length > 1 ? parts[1].trim().toUpperCase() : "SMART";
			String currency = parts.length > 2 ? parts[2].trim().toUpperCase() : "USD";
			contexts.add(new OrderContext(0, symbol, jfix.PositionType2.STOCK, exchange, currency));
		}
		if (contexts.isEmpty()) {
			Log.info("no contract in chart line [" + line + "]");
			return;
		}
		ChartWindowManager.addCharts(TradingClient.getInstance().getMainFrame(), 1, (OrderContext[]) contexts.toArray(new OrderContext[contexts.size()]));
	}

	/** Opens the charts of a saved favourite (a chart line). */
	public static void openFavorite(String favString, TradingClient client) {
		openFromLine(favString, client);
	}

	/** Saves a chart line as a favourite. */
	public static void addFavorite(String favString, TradingClient client) {
		List favorites = getConfig(client).getFavorites();
		if (favString != null && !favorites.contains(favString)) {
			favorites.add(favString);
		}
	}

	/** Opens the settings dialog of a new chart for the main window's selected contract. */
	public static void openNew(TradingClient client, MainWindow main) {
		OrderContext c = client.getCurrentContext();
		ChartWindowManager.addCharts(TradingClient.getInstance().getMainFrame(), 0, c == null ? new OrderContext[0] : new OrderContext[] { c });
	}

	/** Opens a chart through the manager; the user picks the target window when several are open. */
	public static void openWithManager(TradingClient client, MainWindow main, ChartWindowManager manager) {
		OrderContext c = client.getCurrentContext();
		ChartWindowManager.showChartSelectionDialog(TradingClient.getInstance().getMainFrame(), c == null ? new OrderContext[0] : new OrderContext[] { c });
	}

	/** Lays out the window's charts before it is opened. */
	static void prepareOpen(ChartWindow window) {
		window.prepare();
	}

	public static ChartWindowConfig getConfig(TradingClient client) {
		return client.getSettings().getChartSection().getWindowConfig();
	}

	public static ChartWindowConfig getConfig(ChartWindow window) {
		return window.getConfig();
	}

	// ---- lifecycle

	public ChartWindowConfig getConfig() {
		return getConfig(client);
	}

	public ChartWindowSetting getSettings() {
		return settings;
	}

	public boolean hasId(int windowId) {
		return settings.getWindowId() == windowId;
	}

	/** Lays the charts out and requests their data. */
	public void prepare() {
		pack();
		if (settings.getBounds() != null) {
			setBounds(settings.getBounds());
		} else {
			setSize(800, 600);
		}
		mainPanel.refreshGraphs();
		ready = true;
	}

	/** Shows the window in a frame state (Frame.NORMAL, ICONIFIED, MAXIMIZED_BOTH); unprepared charts request their data. */
	public void display(int displayState) {
		if (!ready) {
			mainPanel.refreshGraphs();
		}
		setExtendedState(displayState);
		setVisible(true);
		ready = true;
	}

	/** Shown (as the settings dialog and a restored session show it), the window is ready too. */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		ready |= visible;
	}

	public int getDisplayState() {
		return settings.getDisplayState() == 0 ? Frame.NORMAL : settings.getDisplayState();
	}

	public void openWindow() {
		display(getDisplayState());
	}

	public boolean isReady() {
		return ready;
	}

	public boolean isClosing() {
		return closing;
	}

	/** Keeps the window's place and state in its settings and stops. */
	public void onSessionExit() {
		closing = true;
		settings.setBounds(getBounds());
		settings.setDisplayState(getExtendedState());
		ready = false;
	}

	public void refresh() {
		mainPanel.refreshGraphs();
	}

	// ---- charts

	public ChartPanel getMainPanel() {
		return mainPanel;
	}

	public ChartPanel getChartPanel() {
		return mainPanel;
	}

	public ChartPanel getController() {
		return mainPanel;
	}

	public List<ChartSlot> getSlots() {
		return mainPanel.getSlots();
	}

	/** Room for another chart (16 at most). */
	public boolean canAddSubchart() {
		return mainPanel.getChartCount() < ChartWindowManager.MAX_COLUMNS;
	}

	/** Adds the chart of the settings (unless the window shows it already) and loads the charts. */
	public void applySettings(TwsChartSettings chart) {
		chart.setWindow(this);
		if (!settings.getCharts().contains(chart)) {
			settings.addChart(chart);
			attachMarkers(mainPanel.addChart(chart).getView());
		}
		mainPanel.refreshGraphs();
	}

	/** Gives a chart the shared markers and annotations of its contract. */
	private void attachMarkers(ChartWindowView view) {
		belvalio.Settings s = client == null ? null : client.getSettings();
		TwsGraphSettings main = view.getChartSettings().getMainGraph();
		if (s == null || main == null || s.getSharedMarkers() == null || s.getSharedAnnotations() == null) {
			return;
		}
		String key = main.getMarkerKey();
		view.getChart().setMarkers(s.getSharedMarkers().getMarkers(key), s.getSharedAnnotations().getAnnotations(key));
	}

	/** Applies a changed window setting: the frame, and with FULL the charts too. */
	public void applySetting(ChartWindowSetting changed, ApplyMode mode) {
		if (changed.getTitle() != null) {
			setTitle(changed.getTitle());
		}
		if (changed.getBounds() != null) {
			setBounds(changed.getBounds());
		}
		if (mode == ApplyMode.FULL && changed != settings) {
			for (Iterator it = changed.getCharts().iterator(); it.hasNext();) {
				applySettings((TwsChartSettings) it.next());
			}
		}
	}

	/** Runs the visitor on every chart view. */
	public void visitViews(ChartViewVisitor visitor) {
		for (Iterator it = getSlots().iterator(); it.hasNext();) {
			visitor.visit(((ChartSlot) it.next()).getView());
		}
	}

	/** Another window took this name: this window's charts drop it. */
	public void releaseName(String name) {
		for (Iterator it = getSlots().iterator(); it.hasNext();) {
			ChartWindowView view = ((ChartSlot) it.next()).getView();
			if (name != null && name.equals(view.getChartSettings().getName())) {
				view.getChartSettings().setName("");
			}
		}
	}

	// ---- layouts

	/** Lays the charts out again with the frame's layout. */
	public void applyLayout(java.awt.LayoutManager layout) {
		// the frame's own layout (its root pane's) stays off the content pane
		if (layout != null && layout != getLayout()) {
			setLayout(layout);
		}
		visitViews(new ViewLayoutAction(this));
	}

	/** Shows the layouts saved in the configuration. */
	public void updateLayouts() {
		List names = getConfig().getLayoutNames();
		if (settings.getLayout() != null && !names.contains(settings.getLayout())) {
			settings.setLayout(null);
		}
	}

	// ---- markers

	/** Marks the markers and annotations of the window's charts saved. */
	public void saveMarkers() {
		for (Iterator it = getSlots().iterator(); it.hasNext();) {
			ChartView chart = ((ChartSlot) it.next()).getView().getChart();
			markAll(chart.getMarkers(), true);
			markAll(chart.getAnnotations(), true);
			chart.getChartSettings().setModified(false);
		}
	}

	/** Removes all markers and annotations of the window's charts. */
	public void clearMarkers() {
		for (Iterator it = getSlots().iterator(); it.hasNext();) {
			ChartView chart = ((ChartSlot) it.next()).getView().getChart();
			chart.getMarkers().clear();
			chart.getAnnotations().clear();
			chart.refresh(true);
		}
	}

	/** Drops the markers and annotations added since they were last saved. */
	public void flushMarkers() {
		for (Iterator it = getSlots().iterator(); it.hasNext();) {
			ChartView chart = ((ChartSlot) it.next()).getView().getChart();
			dropUnsaved(chart.getMarkers());
			dropUnsaved(chart.getAnnotations());
			chart.refresh(true);
		}
	}

	private static void markAll(List list, boolean saved) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			((TwsChartMarker) it.next()).setSaved(saved);
		}
	}

	private static void dropUnsaved(List list) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			if (!((TwsChartMarker) it.next()).isSaved()) {
				it.remove();
			}
		}
	}

	// ---- helpers

	/** The window's menu commands: the window itself. */
	public ChartWindow getMenuActions() {
		return this;
	}

	/** Shows the bars of the active chart as a time and sales table. */
	public void onTimeSales() {
		ChartWindowView view = mainPanel.getActiveChart();
		if (view == null) {
			return;
		}
		List bars = view.getChart().getBars();
		Object[][] rows = new Object[bars.size()][];
		for (int i = 0; i < bars.size(); i++) {
			feature.timesales.TimeSalesBar b = (feature.timesales.TimeSalesBar) bars.get(i);
			rows[i] = new Object[] { new java.util.Date(b.getTime()), Double.valueOf(b.getClose()), Long.valueOf(b.getVolume()) };
		}
		javax.swing.JDialog d = new javax.swing.JDialog(this, "Time & Sales - " + view.getChartSettings().getDescription());
		d.getContentPane().add(new javax.swing.JScrollPane(new javax.swing.JTable(rows, new Object[] { "Time", "Price", "Size" })));
		d.setSize(400, 300);
		d.setLocationRelativeTo(this);
		d.setVisible(true);
	}

	public ChartTickHandler getTickHandler() {
		return tickHandler;
	}

	/** The runtime state of the active chart, the one its tools and plots reach. */
	public com.ib.chart.charting.ChartContext2 getPlotter() {
		ChartView view = getChartView();
		if (view == null) {
			return null;
		}
		com.ib.chart.charting.ChartContext2 c = (com.ib.chart.charting.ChartContext2) plotters.get(view);
		if (c == null) {
			c = new com.ib.chart.charting.ChartContext2(view, this);
			plotters.put(view, c);
		}
		return c;
	}

	// ---- ChartHost: the active chart and the window's helpers

	public belvalio.AbstractContent getContent() {
		return content;
	}

	public ChartView getChartView() {
		ChartWindowView active = mainPanel.getActiveChart();
		return active == null ? null : active.getChart();
	}

	public TwsChartSettings getTwsSettings() {
		ChartWindowView active = mainPanel.getActiveChart();
		return active == null ? null : active.getChartSettings();
	}

	public ChartWindowSetting getWindowSetting() {
		return settings;
	}

	public ChartWindowConfig getWindowConfig() {
		return getConfig();
	}

	public JFrame getFrame() {
		return this;
	}

	/** The window keeps its toolbar in its charts; there is no separate toolbar container. */
	public chart.settings.ToolBarContainer getChartSettings() {
		return null;
	}

	public synchronized ChartActions getChartModel() {
		if (chartModel == null) {
			chartModel = new ChartActions(this);
		}
		return chartModel;
	}

	public synchronized com.ib.chart.charting.gui.ChartPopupMenu getChartingPanel() {
		if (chartingPanel == null) {
			chartingPanel = new com.ib.chart.charting.gui.MainChartMenu(this);
		}
		return chartingPanel;
	}

	public synchronized com.ib.chart.charting.gui.ToolController getToolController() {
		com.ib.chart.charting.ChartContext2 plotter = getPlotter();
		if (plotter != null && (toolController == null || toolPlotter != plotter)) {
			toolController = new com.ib.chart.charting.gui.ToolController(new com.ib.chart.charting.gui.PanTool(new com.ib.chart.charting.plot.ChartToolContext(plotter), plotter));
			toolPlotter = plotter;
		}
		return toolController;
	}

	public com.ib.chart.gui.ChartComponent getChartComponent() {
		ChartView view = getChartView();
		if (view == null) {
			return null;
		}
		if (component == null || component.getView() != view) {
			component = new com.ib.chart.gui.ChartComponent(view);
		}
		return component;
	}

	public com.ib.chart.settings.gui.SettingsPanel getSettingsPanel() {
		return settingsPanel;
	}

	public com.ib.chart.settings.gui.ChartSettingsCommand getSettingsCommand() {
		return new com.ib.chart.settings.gui.ChartSettingsCommand(getTwsSettings(), new Runnable() {
			public void run() {
				onEdit();
			}
		});
	}

	public trader.action.ActionHandler getActionHandler() {
		return mainPanel;
	}

	public boolean isLoaded() {
		return ready;
	}

	public boolean isFullScreen() {
		ChartWindowView active = mainPanel.getActiveChart();
		return active != null && active.isFullScreen();
	}

	public void setAutoScroll(boolean b) {
		com.ib.chart.charting.ChartContext2 c = getPlotter();
		if (c != null) {
			c.setFollowingEnd(b);
		}
	}

	/** Paints the named series of the active chart in the colour. */
	public void setSeriesColor(String name, java.awt.Color color) {
		ChartView view = getChartView();
		if (view == null || name == null) {
			return;
		}
		org.jfree.chart.plot.Plot plot = view.getChart().getPlot();
		List plots = plot instanceof org.jfree.chart.plot.CombinedDomainXYPlot ? ((org.jfree.chart.plot.CombinedDomainXYPlot) plot).getSubplots() : java.util.Collections.singletonList(plot);
		for (Iterator it = plots.iterator(); it.hasNext();) {
			org.jfree.chart.plot.XYPlot xy = (org.jfree.chart.plot.XYPlot) it.next();
			for (int d = 0; d < xy.getDatasetCount(); d++) {
				org.jfree.data.xy.XYDataset data = xy.getDataset(d);
				for (int i = 0; data != null && i < data.getSeriesCount(); i++) {
					if (name.equals(String.valueOf(data.getSeriesKey(i))) && xy.getRendererForDataset(data) != null) {
						xy.getRendererForDataset(data).setSeriesPaint(i, color);
					}
				}
			}
		}
	}

	public void setPanelVisible(boolean b) {
		mainPanel.setVisible(b);
	}

	public void setGridVisible(boolean b) {
		ChartView view = getChartView();
		if (view != null) {
			view.setGridVisible(b);
		}
	}

	public void setLegendVisible(boolean b) {
		ChartView view = getChartView();
		if (view == null) {
			return;
		}
		org.jfree.chart.JFreeChart chart = view.getChart();
		if (!b) {
			chart.removeLegend();
		} else if (chart.getLegend() == null) {
			chart.addLegend(new org.jfree.chart.title.LegendTitle(chart.getPlot()));
		}
	}

	/** The toolbars live in the charts; the window shows or hides their row. */
	public void setToolbarVisible(boolean b) {
		for (int i = 0; i < getContentPane().getComponentCount(); i++) {
			if (getContentPane().getComponent(i) instanceof javax.swing.JToolBar) {
				getContentPane().getComponent(i).setVisible(b);
			}
		}
	}

	/** Builds the charts again from their settings and loads their data. */
	public void reset() {
		plotters.clear();
		mainPanel.rebuild();
		mainPanel.refreshGraphs();
	}

	public void onToggleCrosshair() {
		ChartView view = getChartView();
		if (view != null) {
			view.setCrosshair(!view.getChartSettings().isCrosshairOn());
		}
	}

	/** A price line at the price of the last click on the active chart. */
	public void onAddHorizontalMarker() {
		ChartView view = getChartView();
		if (view != null && !Double.isNaN(view.getLastY())) {
			view.addAxisMarker(true, view.getLastY());
		}
	}

	/** A time line at the time of the last click on the active chart. */
	public void onAddVerticalMarker() {
		ChartView view = getChartView();
		if (view != null && !Double.isNaN(view.getLastX())) {
			view.addAxisMarker(false, view.getLastX());
		}
	}

	/** A trend line from the last click to the last bar of the active chart. */
	public void onAddArrow() {
		ChartView view = getChartView();
		if (view == null || Double.isNaN(view.getLastX()) || view.getBars().isEmpty()) {
			return;
		}
		feature.timesales.TimeSalesBar last = (feature.timesales.TimeSalesBar) view.getBars().get(view.getBars().size() - 1);
		view.addTrendLine(view.getLastX(), view.getLastY(), last.getTime(), last.getClose());
	}

	/** Opens the settings of the active chart. */
	public void onEdit() {
		if (getTwsSettings() != null) {
			new com.ib.chart.settings.gui.ChartSettingsDialog(this, client, false, getTwsSettings(), false, this,
					getTwsSettings().getGraphSettings().getGraphKey(), mainPanel.getActiveChart(), false).setVisible(true);
		}
	}

	public TradingClient getClient() {
		return client;
	}

	public Object getHost() {
		return host;
	}

	// ---- saved windows

	/** Keeps the settings of the open chart windows in the workspace's contents, saved with the settings. */
	public static void keepOpenWindows(TradingClient client) {
		ChartWindowManager.saveAll(); // the charts' markers and annotations are saved with the settings
		List contents = savedContents(client);
		for (Iterator it = contents.iterator(); it.hasNext();) {
			if (it.next() instanceof belvalio.ChartWindowContent) {
				it.remove();
			}
		}
		for (Iterator it = ChartWindowManager.getVisibleWindows().iterator(); it.hasNext();) {
			ChartWindow w = (ChartWindow) it.next();
			w.settings.setBounds(w.getBounds());
			w.settings.setDisplayState(w.getExtendedState());
			belvalio.ChartWindowContent c = (belvalio.ChartWindowContent) belvalio.ListOfContents.createContent(belvalio.ChartWindowContent.class);
			c.setChartWindowSetting(w.settings);
			contents.add(c);
		}
	}

	/** The contents of the active workspace (the settings file keeps them). */
	private static List savedContents(TradingClient client) {
		return client.getSettings().getWorkspaceCollection().getActiveWorkspace().getWindowsSettings().getContents();
	}

	/** Reopens the chart windows kept by keepOpenWindows, through the chart plug-in. */
	public static void restoreWindows(TradingClient client) {
		for (Object c : new ArrayList(savedContents(client))) {
			if (c instanceof belvalio.ChartWindowContent) {
				client.getChartPlugin().restoreChart(client, null, (belvalio.ChartWindowContent) c);
			}
		}
		for (Object w : ChartWindowManager.getAllWindows()) {
			if (!((ChartWindow) w).isVisible()) {
				((ChartWindow) w).openWindow();
			}
		}
	}

	/** Loads all charts; fails when a chart has no contract. */
	public void loadGraphs() throws ChartSettingsException {
		mainPanel.loadGraphs();
	}
}
