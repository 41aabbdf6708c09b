/*
 * Acts as the chart plugin's entry point for the trading client, returning chart classes and new
 * instances of hotkey managers, pages, windows, tickets and embedded charts. Requests to open,
 * show or restore charts are passed on to ChartWindow and ChartWindowManager. A restored window
 * has the contract of each saved graph looked up again, and each answer is applied on the Swing
 * event thread. Incoming ticks are routed to the chart window with the matching id. The class
 * keeps no state of its own; loading it runs the chart initializer once.
 */
package com.ib.chart;

import com.ib.chart.timesales.hotkey.NextAction;
import com.ib.chart.timesales.hotkey.PreviousAction;
import com.ib.chart.timesales.hotkey.ReverseAction;
import com.ib.chart.timesales.hotkey.TimeSalesHotkey;
import com.ib.chart.timesales.hotkey.TimeSalesHotkeyManager;
import com.ib.chart.timesales.TimeSalesPage;
import com.ib.chart.timesales.TimeSalesWindow;

import com.ib.chart.embedded.EmbeddedChartBuilder;
import com.ib.chart.embedded.EmbeddedChartPage;
import com.ib.chart.gui.ChartDropHandler;
import com.ib.chart.indicators.plugin.gui.IndicatorItem;
import com.ib.chart.integratedticket.ChartTicketPage;
import com.ib.chart.integratedticket.TicketChartPanel;
import com.ib.chart.settings.gui.ChartButtonsPanel;

import feature.integratedticket.TicketChart;
import feature.integratedticket.TicketContext;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.messages.DropHandler;
import feature.messages.MessageConfig;
import feature.selector.HotkeyCategory;
import feature.selector.SelectorPanel;
import feature.timesales.TimeSalesProvider;

import solleza.settings.DisplayOption;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;

import jclient.HistorySource;
import jclient.MainWindow;
import jclient.OrderContext;
import jclient.TimeSalesView;
import jclient.TradingClient;
import jclient.ViewFactory2;

import jhmds.hotkey.AddAlertAction;
import jhmds.hotkey.ChartEditHotkeyMgr;
import jhmds.hotkey.ChartHotkey;
import jhmds.hotkey.ChartHotkeyMgr;
import chart.settings.ArChartToolbarItem;
import chart.settings.AxisSettingsPage;
import chart.settings.ChartActionProvider;
import chart.settings.ChartAction;
import chart.settings.ChartDisplayPage;
import chart.settings.ChartToolbarItem;
import chart.settings.ChartWindowConfig;
import chart.settings.ChartWindowConfigPage;
import chart.settings.ChartWindowManager;
import chart.settings.TimeSalesConfig;

import pelbetec.HotkeyDefinition;
import pelbetec.HotkeyGroup;
import pelbetec.HotkeyMgr;
import pelbetec.NewChartAction;
import pelbetec.TimeAndSalesAction;

import belvalio.ChartWindowContent;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.Log;

import org.jfree.JCommon;
import org.jfree.chart.JFreeChart;

import trader.common.Workspace;
import trader.common.chart.ChartDataProvider;
import trader.common.chart.EmbeddedChart;
import trader.common.chart.EmbeddedChartConfig;
import trader.configuration.data.button.ButtonsMgr;
import trader.order.confirm.WizardStep;

public class ChartPluginFactory implements ViewFactory2 {

	static {
		// Runs once when the class is loaded, before any factory method can be called.
		ChartInitializer.initialize();
	}
	
	/**
	 * These getters return classes, not instances, for the caller to create.
	 */
	@Override
	public Class getToolbarItemClass() {
		return ChartToolbarItem.class;
	}

	@Override
	public Class getChartHotkeyClass() {
		return ChartHotkey.class;
	}

	@Override
	public Class getTimeSalesHotkeyClass() {
		return TimeSalesHotkey.class; 
	}

	@Override
	public Class getTimeSalesActionClass() {
		return TimeAndSalesAction.class;
	}

	@Override
	public Class getAlertActionClass() {
		return AddAlertAction.class;
	}

	/**
	 * Both hotkey managers are built anew on each call: the edit manager here, the plain chart
	 * manager in createHotkeyMgrAlt.
	 */
	@Override
	public HotkeyMgr createHotkeyMgr() {
		return new ChartEditHotkeyMgr();
	}

	@Override
	public HotkeyMgr createHotkeyMgrAlt() {
		return new ChartHotkeyMgr();
	}

	@Override
	public ButtonsMgr createButtonsMgr() {
		return new ChartButtonsMgr();
	}

	@Override
	public ChartActionProvider createDefaultToolbarItem() {
		return new ChartToolbarItem(ChartActionTypes.DEFAULT);
	}
	
	@Override
	public String getChartVersion() {
		// The version strings come from the charting library's own info objects.
		return JFreeChart.INFO.getVersion();
	}
	
	@Override
	public String getCommonVersion() {
		return JCommon.INFO.getVersion();
	}
	
	@Override
	public void openChartFromLine(String lineString, TradingClient client) {
		// The open, favorite and new-chart requests are all passed straight to ChartWindow's
		// static methods.
		ChartWindow.openFromLine(lineString, client);
	}
	
	@Override
	public void openFavoriteChart(String favString, TradingClient client) {
		ChartWindow.openFavorite(favString, client);
	}
	
	@Override
	public void addFavoriteChart(String favString, TradingClient client) {
		ChartWindow.addFavorite(favString, client);
	}
	
	@Override
	public void openChart(TradingClient client, MainWindow main) {
		ChartWindow.openNew(client, main);
	}
	
	@Override
	public void openChartManager(TradingClient client, MainWindow main) {
		ChartWindow.openWithManager(client, main, new ChartWindowManager());
	}
	
	@Override
	public boolean isEnabledFlag() {
		// True when at least one chart window exists; isVisibleFlag checks only the visible ones.
		return !ChartWindowManager.getAllWindows().isEmpty();
	}

	@Override
	public boolean isVisibleFlag() {
		return !ChartWindowManager.getVisibleWindows().isEmpty();
	}

	@Override
	public void showChart(OrderContext c) {
		MessageConfig.CHARTS.show(c);
	}

	@Override
	public DropHandler createDropHandler(int compId) {
		return new ChartDropHandler(compId);
	}

	@Override
	public WizardStep createWizardPage(OrderContext c) {
		return new ChartWizardPage(c);
	}
	
	@Override
	public void addTicketPages(IntegratedTicketConfig content) {
		// Pages are added in this order: the chart ticket page, then a window config page for the
		// same context.
		content.addPage(new ChartTicketPage(content.getContext()));
		content.addPage(new ChartWindowConfigPage(content.getContext(), false));
	}

	@Override
	public void showHistory(JFrame f, int days, OrderContext[] ars) {
		// Passes a null history source; showHistoryFor passes the given one instead.
		ChartWindowManager.showHistory(f, days, null, null, ars);
	}
	
	@Override
	public void showHistoryFor(JFrame frame, HistorySource b, int days, OrderContext[] ars) {
		ChartWindowManager.showHistory(frame, days, b, null, ars);
	}

	@Override
	public void showCharts(JFrame frame, OrderContext[] charts) {
		ChartWindowManager.showCharts(frame, charts);
	}
	
	@Override
	public void openCharts(JFrame frame, OrderContext[] charts) {
		// a single chart opens directly
		if (charts.length == 1) {
			showChart(charts[0]);
		} else {
			ChartWindowManager.chooseChart(frame, charts);
		}
	}
	
	@Override
	public void launchChart(OrderContext c) {
		TradingClient.getInstance().getChartLauncher().launch(c);
	}

	@Override
	public void restoreChart(TradingClient client, Workspace window, ChartWindowContent chartSetting) {
		// An empty setting or a hidden window is logged and skipped, and no window is built.
		if( chartSetting.isEmpty() ) {
			Log.info("Ignored empty chart setting");
			return;
		}

		if ( chartSetting.getChartWindowSetting().isHidden() ) {
			Log.info("Ignored empty chart setting");
			return;
		}

		// The window is built and laid out first; the graph contracts are then looked up without
		// waiting, so answers arrive after the window exists.
		ChartWindow win = new ChartWindow(chartSetting.getChartWindowSetting(), client, window);
		win.applyLayout( win.getLayout() );
		for (TwsChartSettings chart : chartSetting.getChartWindowSetting().getCharts()) {
			for (Object graph : chart.getGraphs().values()) {
				// Each graph value is cast to TwsGraphSettings and gets its own lookup request.
				lookUp( client, (TwsGraphSettings) graph);
			}
		}
	}

	/** Looks the saved contract of a restored graph up again at the server (by its conid, else its symbol); the answer is the graph's contract, which its orders trade. */
	private static void lookUp( final TradingClient client, final TwsGraphSettings graph) {
		jclient.SecDefProcessor answer = new jclient.SecDefProcessor() {
			public void process( elrelin.SecDefResponse response, TradingClient c, jclient.SecDefCallback model) {
				// An answer is used only when it holds at least one definition and either the
				// request went by conid or the symbol search matched exactly one, so a symbol
				// search that returns three matches leaves the contract unchanged.
				if ( response != null && !response.getSecDefs().isEmpty() && ( graph.getConid() != 0 || response.getSecDefs().size() == 1)) {
					final OrderContext context = client.contextFactory().get( ( elrelin.SecDef) response.getSecDefs().get( 0));
					// The contract is set later on the Swing event thread, not on the thread that
					// delivered the answer.
					javax.swing.SwingUtilities.invokeLater( () -> graph.setContract( context));
				}
			}
		};
		// A nonzero conid asks by id; otherwise a non-null symbol asks by symbol, exchange and
		// currency. When neither is present no request is sent.
		if ( graph.getConid() != 0) {
			client.getSecDefProcessor().requestSecDefById( graph.getConid(), graph.getExchangeCode(), "restore", answer);
		} else if ( graph.getSymbol() != null) {
			client.getSecDefProcessor().requestSecDefBySymbolExchange( graph.getSymbol(), graph.getExchangeCode(), graph.getCurrency(), null, answer);
		}
	}

	@Override
	public ChartAction findChartAction(int chartActionType) {
		ChartAction a = null;
		// Linear scan for the first entry whose type equals the given number.
		for (int i = 0; i < ChartActionTypes.ALL.length; ++i) {
			ChartAction tmp = ChartActionTypes.ALL[i];
			if (tmp.getType() == chartActionType) {
				a = ChartActionTypes.ALL[i];
				break;
			}
		}
		
		if (a == null) {
			// A type that no entry has is logged and mapped to the default action rather than
			// null.
			a = ChartActionTypes.DEFAULT;
			Log.info("unrecognized chart action type [" + chartActionType + "]");
		}
	
		return a;
	}
	
	@Override
	public void setToolbarAction(ArChartToolbarItem a, int action) {
		// The editor wraps the given toolbar item and sets the action on it.
		chart.settings.ArToolbarEditor dict = new chart.settings.ArToolbarEditor(a);
		dict.setAction(action);
	}
	
	@Override
	public ArChartToolbarItem createArToolbarItem(boolean world) {
		return chart.settings.ArToolbarEditor.createItem(world);
	}
	
	@Override
	public void addHotkeys(List available) {
		// Appends one chart definition and three time and sales definitions to the caller's list.
		available.add(new HotkeyDefinition(30583806, "Show_real-time_charts", HotkeyGroup.CHART, NewChartAction.class, HotkeyCategory.CHARTS));
		available.add(new HotkeyDefinition(8388638, ReverseAction.KEY, HotkeyGroup.TIME_SALES, ReverseAction.class, HotkeyCategory.TIME_SALES));
		available.add(new HotkeyDefinition(8388638, NextAction.KEY, HotkeyGroup.TIME_SALES, NextAction.class, HotkeyCategory.TIME_SALES));
		available.add(new HotkeyDefinition(8388638, PreviousAction.KEY, HotkeyGroup.TIME_SALES, PreviousAction.class, HotkeyCategory.TIME_SALES));
	}
	
	@Override
	public void showButtonsPanel(TwsChartSettings cs, TwsGraphSettings gs, DisplayOption[] mktdataTypes, DisplayOption[] orderTypes) {
		ChartButtonsPanel panel = new ChartButtonsPanel(cs, gs, mktdataTypes);
		// Copying the order types into a set drops any duplicate options before the panel opens.
		Set orderTypesSet = new HashSet();
		
		for (int i = 0; i < orderTypes.length; i++) {
			DisplayOption t = orderTypes[i];
			orderTypesSet.add(t);
		}
		
		panel.open(orderTypesSet, true, false, false);
	}
	
	@Override
	public void addConfigPages(ChartWindowConfig dlg) {
		// Display, axis and window pages are added in this order to the config dialog.
		dlg.addPage(new ChartDisplayPage(dlg));
		dlg.addPage(new AxisSettingsPage(dlg));
		dlg.addPage(new ChartWindowConfigPage(dlg));
	}
	
	@Override
	public void addEmbeddedPages(EmbeddedChartConfig provider) {
		provider.addPage(new EmbeddedChartPage(provider.getContext(), provider.getSource()));
		provider.addPage(new ChartWindowConfigPage(provider.getContext()));
	}
	
	@Override
	public void addTimeSalesPages(TimeSalesConfig dlg) {
		dlg.addPage(new TimeSalesPage(dlg.getContext()));
		dlg.addPage(new ChartWindowConfigPage(dlg.getContext()));
	}
	
	@Override
	public void onChartTick(TradingClient tc, int windowId, int nameHash, int reqId, long price, double qty, int tickType) { 
		// Ticks for an unknown window id are logged and dropped; otherwise all values pass
		// unchanged to that window's tick handler.
		ChartWindow win = ChartWindowManager.getWindowById(windowId);
		if (win == null) {
			Log.error("Error: can't find chart with id " + windowId);
			return;
		}
		
		 win.getTickHandler().onTick(nameHash, reqId, price, qty, tickType);
	}
	
	public SelectorPanel createSelector(TradingClient tc) {
		return new IndicatorToolbarSelector(tc);
	}
	
	@Override
	public TimeSalesView createTimeSales(TradingClient client) {
		return new TimeSalesWindow(client);
	}

	@Override
	public HotkeyMgr createTimeSalesHotkeyMgr() {
		return new TimeSalesHotkeyManager();
	}
	
	@Override
	public TicketChart createTicketChart(TicketContext c) {
		return new TicketChartPanel(c);
	}

	@Override
	public EmbeddedChart createEmbeddedChart(ChartDataProvider provider, String id) {
		return new EmbeddedChartBuilder(provider, id).build();
	}

	@Override
	public String getIndicatorName(trader.action.ActionNamer namer) {
		trader.action.ActionSource a = namer.getSource();
		if (a instanceof IndicatorItem)
			return (((IndicatorItem) a).getIndicatorName());
		else
			return null;
	}

	@Override
	public TimeSalesProvider createTimeSalesProvider() {
		// Each call returns a new HistoryQueryManager as the time and sales provider.
		return new HistoryQueryManager();
	}
}
