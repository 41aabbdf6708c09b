package jclient;

import feature.integratedticket.config.IntegratedTicketConfig;

import java.util.List;

import javax.swing.JFrame;

import chart.settings.ArChartToolbarItem;
import chart.settings.ChartAction;
import chart.settings.ChartWindowConfig;
import chart.settings.TimeSalesConfig;

import pelbetec.HotkeyMgr;

import belvalio.ChartWindowContent;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import trader.configuration.data.button.ButtonsMgr;

public interface ViewFactory2
{
    Class getChartWindowClass();
    Class getTimeSalesClass();
    Class getIntegratedTicketClass();
    Class getMessagesClass();
    Class getSelectorClass();
    ButtonsMgr getButtonsMgr();
    HotkeyMgr getChartHotkeyMgr();
    HotkeyMgr getTimeSalesHotkeyMgr();
    chart.settings.ChartDefaults getChartDefaults();
    feature.selector.SelectorWindow createSelector(App app);
    MarketWindow createMarketWindow(App app);
    HotkeyMgr getTicketHotkeyMgr();
    feature.integratedticket.TicketView createTicketView(feature.integratedticket.TicketContext context);
    trader.order.confirm.ConfirmDialog createConfirmDialog(Contract2 contract);
    trader.common.chart.ChartView createChartView(trader.common.chart.ChartHost host, String title);
    feature.timesales.TimeSalesView getTimeSalesView();
    String getChartsTitle();
    String getHistoryTitle();
    void openChartWindow(App app, MainWindow window);
    void openChart(String symbol, App app);
    void openTimeSales(String symbol, App app);
    void openTimeSalesWindow(App app, MainWindow window);
    ArChartToolbarItem getToolbarItem(boolean flag);
    ChartAction getChartAction(int id);
    void applyChartWindowConfig(ChartWindowConfig config);
    void applyTicketConfig(IntegratedTicketConfig config);
    void applyTimeSalesConfig(TimeSalesConfig config);
    void applyChartStyle(trader.common.chart.ChartStyle style);
    void applyChartSettings(TwsChartSettings chartSettings, TwsGraphSettings graphSettings, solleza.settings.StudySetting[] studies, solleza.settings.StudySetting[] defaults);
    void setChartTemplates(List templates);
    void showChart(Contract2 contract);
    feature.messages.MessagePanel getMessagePanel(int id);
    void openCharts(JFrame frame, int count, Contract2[] contracts);
    void openLayoutCharts(JFrame frame, ChartLayout layout, int count, Contract2[] contracts);
    void showTimeSales(Contract2 contract);
    void openTimeSalesWindows(JFrame frame, Contract2[] contracts);
    void openTickets(JFrame frame, Contract2[] contracts);
    void restoreChartWindow(App app, trader.common.WindowLayout layout, ChartWindowContent content);
    void openAnalytics(String symbol, App app);
    void setToolbarItem(ArChartToolbarItem item, int index);
    void openHistoricalChart(App app, int conid, int barSize, int duration, long endTime, double price, int flags);
    String getActionLabel(trader.action.UserAction action);
    boolean isEnabledFlag();
    boolean isVisibleFlag();
}
