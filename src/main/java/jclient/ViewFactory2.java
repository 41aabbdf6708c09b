/*
 * Declares what the client asks of the chart component: the classes it uses for toolbar items,
 * hotkeys and actions; factories for hotkey and button managers; calls that open, restore or show
 * charts and history for order contexts; hooks that add pages to configuration dialogs; and
 * creation of time and sales views and embedded charts.
 */
package jclient;

import feature.integratedticket.TicketChart;
import feature.integratedticket.TicketContext;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.messages.DropHandler;
import feature.timesales.TimeSalesProvider;
import solleza.settings.DisplayOption;
import java.util.List;
import javax.swing.JFrame;
import chart.settings.ArChartToolbarItem;
import chart.settings.ChartActionProvider;
import chart.settings.ChartAction;
import chart.settings.ChartWindowConfig;
import chart.settings.TimeSalesConfig;
import pelbetec.HotkeyMgr;
import belvalio.ChartWindowContent;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import trader.common.Workspace;
import trader.common.chart.ChartDataProvider;
import trader.common.chart.EmbeddedChart;
import trader.common.chart.EmbeddedChartConfig;
import trader.configuration.data.button.ButtonsMgr;
import trader.order.confirm.WizardStep;

/**
 * The chart plug-in as the client reaches it (com.ib.chart.ChartPluginFactory): opening charts,
 * chart windows, hotkeys, configuration pages, time and sales and embedded charts.
 */
public interface ViewFactory2
{
    /**
     * These five methods hand back Class objects, not instances.
     */
    Class getToolbarItemClass();
    Class getChartHotkeyClass();
    Class getTimeSalesHotkeyClass();
    Class getTimeSalesActionClass();
    Class getAlertActionClass();
    /**
     * Two separate hotkey manager factories, plus createTimeSalesHotkeyMgr below for time and
     * sales.
     */
    HotkeyMgr createHotkeyMgr();
    HotkeyMgr createHotkeyMgrAlt();
    ButtonsMgr createButtonsMgr();
    ChartActionProvider createDefaultToolbarItem();
    String getChartVersion();
    String getCommonVersion();
    /**
     * Chart opening comes in string forms, taking a line or a favorite string, and in window
     * forms, taking the client and the main window.
     */
    void openChartFromLine(String lineString, TradingClient client);
    void openFavoriteChart(String favString, TradingClient client);
    void addFavoriteChart(String favString, TradingClient client);
    void openChart(TradingClient client, MainWindow main);
    void openChartManager(TradingClient client, MainWindow main);
    boolean isEnabledFlag();
    boolean isVisibleFlag();
    void showChart(OrderContext c);
    DropHandler createDropHandler(int compId);
    WizardStep createWizardPage(OrderContext c);
    void addTicketPages(IntegratedTicketConfig content);
    /**
     * showHistoryFor differs from showHistory only by its extra HistorySource argument; both take
     * a frame, a day count and order contexts.
     */
    void showHistory(JFrame f, int days, OrderContext[] ars);
    void showHistoryFor(JFrame frame, HistorySource b, int days, OrderContext[] ars);
    void showCharts(JFrame frame, OrderContext[] charts);
    void openCharts(JFrame frame, OrderContext[] charts);
    void launchChart(OrderContext c);
    void restoreChart(TradingClient client, Workspace window, ChartWindowContent chartSetting);
    ChartAction findChartAction(int chartActionType);
    void setToolbarAction(ArChartToolbarItem a, int action);
    ArChartToolbarItem createArToolbarItem(boolean world);
    void addHotkeys(List available);
    void showButtonsPanel(TwsChartSettings cs, TwsGraphSettings gs, DisplayOption[] mktdataTypes, DisplayOption[] orderTypes);
    /**
     * The three page methods each take the configuration object the added pages belong to.
     */
    void addConfigPages(ChartWindowConfig dlg);
    void addEmbeddedPages(EmbeddedChartConfig provider);
    void addTimeSalesPages(TimeSalesConfig dlg);
    /**
     * Tick data arrives with the price as a long and the quantity as a double, tagged with window
     * id, name hash, request id and tick type.
     */
    void onChartTick(TradingClient tc, int windowId, int nameHash, int reqId, long price, double qty, int tickType);
    TimeSalesView createTimeSales(TradingClient client);
    HotkeyMgr createTimeSalesHotkeyMgr();
    TicketChart createTicketChart(TicketContext c);
    EmbeddedChart createEmbeddedChart(ChartDataProvider provider, String id);
    String getIndicatorName(trader.action.ActionNamer namer);
    TimeSalesProvider createTimeSalesProvider();
}
