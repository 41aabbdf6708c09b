package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import chart.settings.ChartWindowManager;
import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartSlot;
import feature.messages.MessageConfig;
import solleza.delayed.HistoricalDialog;
import standin.InProcessStandIn;

/**
 * Charts opened from the main window's chart plug-in, logged in through the login window to the
 * in-process stand-in: bars of the stand-in's history replies, the delayed-data notice, saved
 * chart windows reopened, history asked for while disconnected sent after the reconnect, windows of
 * at most 16 charts, markers saved and cleared, history cancelled with the last window, the
 * configuration window's chart pages, the order wizard's chart step, the indicator catalogue, a
 * page row dropped on a chart, a price line dragged, a buy clicked on the chart and its order line dragged.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ChartJobsTest {
    /**
     * Reassigned by the reconnect tests, so stop closes whichever server is current at the end of
     * the run.
     */
    static InProcessStandIn server;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn();
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    static void chart(String line) throws Exception {
        // The line is a list of symbols separated by spaces; the first test shows that "AAPL MSFT"
        // opens a single window with one chart per symbol.
        SwingUtilities.invokeAndWait(() -> App.getInstance().getChartPlugin().openChartFromLine(line, App.getInstance()));
    }

    /** The open chart window whose first chart is of the symbol, or null. */
    static ChartWindow window(String symbol) {
        for (Object o : ChartWindowManager.getAllWindows()) {
            ChartWindow w = (ChartWindow) o;
            // Skips hidden windows and windows with no slots, and compares only the symbol of the
            // first chart's main graph. So window("MSFT") does not find the window opened for
            // "AAPL MSFT".
            if (w.isShowing() && !w.getSlots().isEmpty() && symbol.equals(w.getSettings().getCharts().get(0).getMainGraph().getSymbol())) {
                return w;
            }
        }
        return null;
    }

    static int bars(ChartWindow w, int chart) {
        // Callers guard this with window(...) != null inside the same polled condition, because
        // the window and its slots appear before the history reply fills in the bars.
        return ((ChartSlot) w.getSlots().get(chart)).getView().getChart().getBars().size();
    }

    @Test
    @Order(1)
    void typedSymbolsOpenOneWindowOfChartsWithTheServersBars() throws Exception {
        chart("AAPL MSFT");
        ServerSessionTest.await("AAPL and MSFT charted", () -> window("AAPL") != null && bars(window("AAPL"), 0) > 0 && bars(window("AAPL"), 1) > 0);
        // One window with two slots, not two windows: the second typed symbol becomes the second
        // chart of the same window.
        assertEquals(2, window("AAPL").getSlots().size());
        assertEquals("MSFT", window("AAPL").getSettings().getCharts().get(1).getMainGraph().getSymbol());
    }

    @Test
    @Order(2)
    void delayedDataNoticeSendsDelayedQueriesAndCanBeSwitchedOff() throws Exception {
        MessageConfig.SHOW_DELAYED_DIALOG.set(true); // kept in the user's preferences
        // Charting EFGH is expected to raise the delayed-data notice, because the flag above was
        // forced on.
        chart("EFGH");
        ServerSessionTest.await("notice", () -> notice() != null);
        SwingUtilities.invokeAndWait(() -> {
            for (AbstractButton b : buttons(notice())) {
                // Only check boxes that are shown and not yet ticked get clicked, so "don't show
                // again" ends up ticked rather than toggled back off.
                if (b instanceof JCheckBox && b.isShowing() && !b.isSelected()) {
                    b.doClick(); // don't show again
                }
            }
            // OK is clicked in a second pass after the check boxes, so the ticked choice is
            // already in place when the notice closes.
            for (AbstractButton b : buttons(notice())) {
                if (b instanceof JButton && b.getText().equals("OK")) {
                    b.doClick();
                }
            }
        });
        ServerSessionTest.await("EFGH delayed bars", () -> window("EFGH") != null && bars(window("EFGH"), 0) > 0);
        // The notice's check box wrote the setting through to the shared flag.
        assertFalse(MessageConfig.SHOW_DELAYED_DIALOG.get());
        chart("ABCD");
        // ABCD is charted with the flag now off: its bars must still arrive, and no notice may
        // appear.
        ServerSessionTest.await("ABCD delayed bars, no notice", () -> window("ABCD") != null && bars(window("ABCD"), 0) > 0);
        assertTrue(notice() == null);
        // Switched back on so that later tests, and the saved preferences, see the notice again.
        MessageConfig.SHOW_DELAYED_DIALOG.set(true);
    }

    /**
     * Returns the first showing delayed-data notice among all open windows, or null when none is
     * up.
     */
    static HistoricalDialog notice() {
        for (Window w : Window.getWindows()) {
            if (w instanceof HistoricalDialog && w.isShowing()) {
                return (HistoricalDialog) w;
            }
        }
        return null;
    }

    /**
     * Walks the container depth-first and collects every button, hidden ones included; it does not
     * descend into the buttons themselves.
     */
    static java.util.List<AbstractButton> buttons(Container c) {
        java.util.List<AbstractButton> list = new java.util.ArrayList<AbstractButton>();
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton) {
                list.add((AbstractButton) k);
            } else if (k instanceof Container) {
                list.addAll(buttons((Container) k));
            }
        }
        return list;
    }

    @Test
    @Order(3)
    void savedChartWindowsOpenAgainFromTheSettingsFile() throws Exception {
        // Charts > New Chart on a selected page row: the chart of its contract, through the settings dialog
        SettingsJobsTest.newPage("Charted");
        // The new page must be active before rows are added, because the row below goes into the
        // page that getActivePage returns.
        ServerSessionTest.await("page", () -> "Charted".equals(App.getInstance().getActivePage().getPageName()));
        TablePageModel page = App.getInstance().getActivePage();
        SwingUtilities.invokeAndWait(() -> {
            // One INTC stock row, selected so that New Chart picks up its contract.
            page.insertRow(0, new TableRow(new OrderContext(0, "INTC", jfix.PositionType2.STOCK, "SMART", "USD")));
            page.getTable().setRowSelectionInterval(0, 0);
        });
        // A supplier, so that each poll searches the windows again for a showing settings dialog.
        java.util.function.Supplier<Window> dialog = () -> java.util.Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof com.ib.chart.settings.gui.ChartSettingsDialog && w.isShowing()).findFirst().orElse(null);
        // Queued without waiting: the settings dialog opens from inside openNew, so the test polls
        // for it and clicks OK in a separate event-thread task.
        SwingUtilities.invokeLater(() -> ChartWindow.openNew(App.getInstance(), null));
        ServerSessionTest.await("settings dialog", () -> dialog.get() != null);
        SwingUtilities.invokeAndWait(() -> ConfigurationWindowTest.button(dialog.get(), "OK").doClick());
        ServerSessionTest.await("INTC charted", () -> window("INTC") != null && bars(window("INTC"), 0) > 0);
        // with no row selected, the settings dialog of the defaults: a chart of no contract, saved with the others
        SwingUtilities.invokeAndWait(() -> page.getTable().clearSelection());
        SwingUtilities.invokeLater(() -> ChartWindow.openNew(App.getInstance(), null));
        ServerSessionTest.await("defaults dialog", () -> dialog.get() != null);
        SwingUtilities.invokeAndWait(() -> ConfigurationWindowTest.button(dialog.get(), "OK").doClick());
        java.awt.Rectangle bounds = new java.awt.Rectangle(120, 90, 640, 420); // moved and resized
        // The new bounds are set before saving and compared after the restore, to check that a
        // window's position and size are saved with it.
        SwingUtilities.invokeAndWait(() -> window("INTC").setBounds(bounds));
        File file = File.createTempFile("tws", ".xml");
        App client = App.getInstance();
        client.saveSettingsTo(file.getPath());
        SwingUtilities.invokeAndWait(() -> {
            // Iterates over an array copy, so the loop still holds if dispose takes the window out
            // of the manager's list.
            for (Object w : ChartWindowManager.getAllWindows().toArray()) {
                ((ChartWindow) w).dispose();
            }
        });
        ServerSessionTest.await("closed", () -> window("AAPL") == null);
        // The file is loaded into the settings first, because restoreWindows rebuilds windows from
        // the settings that are currently loaded.
        client.getSettings().loadFromFile(client, file.getPath());
        SwingUtilities.invokeAndWait(() -> ChartWindow.restoreWindows(client));
        ServerSessionTest.await("AAPL and MSFT back", () -> window("AAPL") != null && bars(window("AAPL"), 1) > 0);
        ServerSessionTest.await("INTC back", () -> window("INTC") != null && bars(window("INTC"), 0) > 0);
        assertEquals(bounds, window("INTC").getBounds());
        // each restored chart's contract is looked up again: its Buy stages an order at the clicked price, its Transmit fills it at that price
        for (int k = 0; k < 2; k++) {
            com.ib.chart.gui.ChartView view = ((ChartSlot) window("AAPL").getSlots().get(k)).getView().getChart();
            String symbol = view.getChartSettings().getMainGraph().getSymbol();
            // Buy needs the contract, so the test waits until the restored chart has looked it up
            // again.
            ServerSessionTest.await(symbol + "'s contract", () -> view.getChartSettings().getMainGraph().getContract() != null);
            SwingUtilities.invokeAndWait(() -> click(view, "Buy"));
            // The first buy order on this symbol, which Buy has just staged and not yet sent.
            FixOrder buy = App.getInstance().getOrderManager().getAllOrders().stream().filter(o -> symbol.equals(o.getSymbol()) && o.isBuy()).findFirst().get();
            // Staged within 0.01 of the price under the click, which the view records as its last
            // Y.
            assertEquals(view.getLastY(), buy.getPrice(), 0.01);
            ServerSessionTest.await(symbol + "'s order line", () -> orderLine(view, buy.getPrice()));
            String log = OrderTicketJobsTest.stdout(seen -> { // the stand-in's log
                SwingUtilities.invokeAndWait(() -> click(view, "Transmit")); // on the order line
                ServerSessionTest.await(symbol + " filled", () -> seen.toString().contains("filled order " + buy.getOrderId() + " "));
            });
            java.util.regex.Matcher filled = java.util.regex.Pattern.compile("filled order " + buy.getOrderId() + " .* " + symbol + " at (\\S+)").matcher(log);
            assertTrue(filled.find(), log);
            assertEquals(buy.getPrice(), Double.parseDouble(filled.group(1)), 1e-9);
        }
    }

    /** A right-click in the middle of the chart's prices, then the item of its menu. */
    static void click(com.ib.chart.gui.ChartView view, String item) {
        // The first child of the view is the chart panel; painting it at once fills in the
        // rendering info that the data area is read from.
        org.jfree.chart.ChartPanel panel = (org.jfree.chart.ChartPanel) view.getComponent(0);
        panel.paintImmediately(panel.getBounds());
        // Subplot 0 is the price plot; its centre is where the right-click lands, so the clicked
        // price is the middle of the visible price range.
        java.awt.geom.Rectangle2D area = panel.getChartRenderingInfo().getPlotInfo().getSubplotInfo(0).getDataArea();
        // A right button press with the popup trigger set opens the chart's own menu at that
        // point.
        panel.dispatchEvent(new java.awt.event.MouseEvent(panel, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, (int) area.getCenterX(), (int) area.getCenterY(), 1, true,
                java.awt.event.MouseEvent.BUTTON3));
        // Clicks each menu item whose text equals the one given, exactly.
        for (Component c : panel.getPopupMenu().getComponents()) {
            if (c instanceof AbstractButton && item.equals(((AbstractButton) c).getText())) {
                ((AbstractButton) c).doClick();
            }
        }
        // The menu is hidden afterwards so it does not stay open over later clicks and searches.
        panel.getPopupMenu().setVisible(false);
    }

    /** Whether the chart draws an order line at the price. */
    static boolean orderLine(com.ib.chart.gui.ChartView view, double price) {
        org.jfree.chart.ChartPanel panel = (org.jfree.chart.ChartPanel) view.getComponent(0);
        // Looks at the foreground range markers of the price subplot and requires a value exactly
        // equal to the order's price, so a line drawn at a rounded price would not match.
        return ((org.jfree.chart.plot.XYPlot) ((org.jfree.chart.plot.CombinedDomainXYPlot) panel.getChart().getXYPlot()).getSubplots().get(0))
                .getRangeMarkers(org.jfree.ui.Layer.FOREGROUND).stream().anyMatch(m -> ((org.jfree.chart.plot.ValueMarker) m).getValue() == price);
    }

    @Test
    @Order(4)
    void historyAskedForWhileDisconnectedIsSentAfterTheReconnect() throws Exception {
        // The port is kept so that the new server can come back on it and the client's reconnect
        // can find it.
        int port = server.port();
        server.close();
        // Waits until the status bar reports the historical data farm "ushmds" as broken, so the
        // NVDA chart below is asked for while the client is disconnected.
        ServerSessionTest.await("loss", () -> "broken".equals(ServerSessionTest.window().getStatusBar().getFarmState("ushmds"))); // the status line may say definitions wait
        chart("NVDA");
        server = new InProcessStandIn(port);
        // Bars appear only if the request made while disconnected was sent once the new server
        // came up.
        ServerSessionTest.await("NVDA bars after the reconnect", () -> window("NVDA") != null && bars(window("NVDA"), 0) > 0);
    }

    @Test
    @Order(5)
    void chartSettingsDialogAppliesToTheOpenChart() throws Exception {
        // Uses the NVDA window left open by the reconnect test.
        ChartWindow w = window("NVDA");
        belvalio.chart.TwsChartSettings s = w.getSettings().getCharts().get(0);
        SwingUtilities.invokeAndWait(() -> {
            com.ib.chart.settings.gui.ChartSettingsDialog d = new com.ib.chart.settings.gui.ChartSettingsDialog(w, App.getInstance(),
                    false, s, false, w, s.getMainGraph().getKey(), true);
            // The hour bar size is written into the chart's settings before onOk, and onOk then
            // applies the settings to the open chart.
            s.getMainGraph().setTimePeriod(solleza.settings.TimePeriod.ONE_HOUR); // bar size "1 hour" chosen
            d.onOk();
        });
        // a month of hourly bars instead of two days of 5-minute bars, in the same chart
        ServerSessionTest.await("hourly bars", () -> bars(w, 0) > 600);
        // Still one slot, so the chart was changed in place and not added as a second chart.
        assertEquals(1, w.getSlots().size());
    }

    @Test
    @Order(6)
    void twentyContractsFillOneWindowOfSixteenWhoseMarkersAreSavedWithTheSettingsAndCleared() throws Exception {
        // Twenty symbols on one line; only the first window is checked, and it holds 16 slots.
        chart("S01 S02 S03 S04 S05 S06 S07 S08 S09 S10 S11 S12 S13 S14 S15 S16 S17 S18 S19 S20");
        ServerSessionTest.await("a window of S01..", () -> window("S01") != null);
        assertEquals(16, window("S01").getSlots().size());
        com.ib.chart.gui.ChartView view = ((ChartSlot) window("S01").getSlots().get(0)).getView().getChart();
        belvalio.chart.TwsAxisMarker price = view.addAxisMarker(true, 100); // "Add price line"
        view.addTrendLine(1, 100, 2, 110); // "Add trend line to last bar"
        view.addText(1, 105, "breakout"); // "Add text"
        File file = File.createTempFile("tws", ".xml");
        App.getInstance().saveSettingsTo(file.getPath());
        // Saving the settings marks the price line as saved.
        assertTrue(price.isSaved());
        // the next start reads the trend line and the text back
        belvalio.Settings next = new belvalio.Settings();
        next.loadFromFile(App.getInstance(), file.getPath());
        // Two annotations, the trend line and the text; the price line is not among the shared
        // annotations looked up by the chart's marker key.
        assertEquals(2, next.getSharedAnnotations().getAnnotations(view.getChartSettings().getMainGraph().getMarkerKey()).size());
        SwingUtilities.invokeAndWait(ChartWindowManager::clearAll); // "Remove all markers"
        // Remove all markers empties the view's marker list, the saved price line included.
        assertTrue(view.getMarkers().isEmpty());
    }

    @Test
    @Order(7)
    void closingTheLastChartWindowCancelsTheHistoryItAskedFor() throws Exception {
        int port = server.port();
        server.close();
        ServerSessionTest.await("loss", () -> "broken".equals(ServerSessionTest.window().getStatusBar().getFarmState("ushmds"))); // the status line may say definitions wait
        // QQQ is charted while the server is down, so its history request waits for a connection
        // that its window will not live to see.
        chart("QQQ");
        ServerSessionTest.await("QQQ window", () -> window("QQQ") != null);
        SwingUtilities.invokeAndWait(() -> {
            for (Object w : ChartWindowManager.getAllWindows().toArray()) {
                ((ChartWindow) w).dispose();
            }
        });
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(log, true)); // the stand-in's log
        try {
            server = new InProcessStandIn(port);
            // Charting AMD after the reconnect confirms that the client is serving history again
            // before the log is read.
            chart("AMD");
            ServerSessionTest.await("AMD bars after the reconnect", () -> window("AMD") != null && bars(window("AMD"), 0) > 0);
        } finally {
            System.setOut(out);
        }
        // the query that waited for the connection goes out with its cancel
        java.util.regex.Matcher qqq = java.util.regex.Pattern.compile("history (\\S+) QQQ ").matcher(log.toString());
        assertTrue(qqq.find());
        assertTrue(log.toString().contains("history cancel " + qqq.group(1) + " "));
    }

    @Test
    @Order(8)
    void theChartPagesOfTheConfigurationWindowSaveTheAxisPositionAndTheBarSize() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Opens the configuration window at the Chart Axes page, and the assertion checks that
            // the tree selected that node.
            new trader.action.PanelConfigAction("Configuration#Information_Tools#Charts#Chart Axes").performAction(null);
            feature.configure.ConfigTreePanel tree = ConfigurationWindowTest.tree();
            assertEquals("Configuration#Information_Tools#Charts#Chart Axes", tree.getCurrentNode().getKey());
            // The first showing combo box on the Chart Axes page sets where the axis is placed.
            find(tree, javax.swing.JComboBox.class).setSelectedItem("Left");
            // the Charts' Chart page after it: bar size 1 hour, midpoints; Time and Sales' pages: 100 rows, bar size 1 day
            tree.selectNode((feature.configure.ConfigNode) tree.getCurrentNode().getParent().getChildAt(2));
            find(tree, javax.swing.JComboBox.class).setSelectedItem(solleza.settings.TimePeriod.ONE_HOUR);
            ((javax.swing.JComboBox) find(tree, com.ib.chart.settings.gui.ChartSettingsPanel.class).getComponent(3)).setSelectedItem(solleza.settings.WhatToShow.MIDPOINT);
            new trader.action.PanelConfigAction("Configuration#Information_Tools#Time_and_Sales#Time And Sales").performAction(null);
            // The first showing text field on the Time and Sales page takes the row count.
            find(tree, javax.swing.JTextField.class).setText("100");
            new trader.action.PanelConfigAction("Configuration#Information_Tools#Time_and_Sales#Chart").performAction(null);
            find(tree, javax.swing.JComboBox.class).setSelectedItem(solleza.settings.TimePeriod.ONE_DAY);
            // A single OK applies every page edited in this task.
            ConfigurationWindowTest.button(tree, "OK").doClick();
        });
        assertEquals("Left", ChartWindow.getConfig(App.getInstance()).getAxisPosition());
        assertEquals(solleza.settings.TimePeriod.ONE_HOUR, ChartWindow.getConfig(App.getInstance()).getTimePeriod());
        // Save Settings: the next start reads each page's settings back
        File file = File.createTempFile("tws", ".xml");
        App.getInstance().saveSettingsTo(file.getPath());
        belvalio.Settings next = new belvalio.Settings();
        next.loadFromFile(App.getInstance(), file.getPath());
        // A fresh Settings read from the saved file must hold each page's values, so all four went
        // to disk, not only to the live config.
        assertSame(solleza.settings.TimePeriod.ONE_HOUR, next.getChartSection().getWindowConfig().getTimePeriod());
        assertSame(solleza.settings.WhatToShow.MIDPOINT, next.getChartSection().getWindowConfig().getDataType());
        assertEquals(100, next.getChartSection().getTimeSalesConfig().getRowCount());
        assertSame(solleza.settings.TimePeriod.ONE_DAY, next.getChartSection().getTimeSalesConfig().getContext().getTimePeriod());
    }

    static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            // Depth-first: returns the first instance of the type that is showing. A hidden match
            // that is a container is searched inside, and a null result means none was found.
            T found = type.isInstance(k) && k.isShowing() ? type.cast(k) : k instanceof Container ? find((Container) k, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Order(9)
    void theOrderWizardsChartStepOpensAChartOfTheOrdersContract() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // A wizard step built for an ORCL order context; true from initDialog means Finish was
            // reached.
            trader.order.confirm.WizardStep step = StepFactory.INSTANCE.create(new OrderContext(0, "ORCL", null, "SMART", "USD"));
            step.setSelections(null);
            assertTrue(step.initDialog(new javax.swing.JDialog())); // Finish
        });
        ServerSessionTest.await("ORCL bars", () -> window("ORCL") != null && bars(window("ORCL"), 0) > 0);
    }

    @Test
    @Order(10)
    void theChartsIndicatorMenuOffersTheCataloguesBuiltInAndCustomIndicators() throws Exception {
        // Adds a custom indicator built on the built-in RSI descriptor to the catalogue that the
        // chart's menu reads.
        solleza.indicator.ArIndicatorDescriptor catalogue = com.ib.chart.gui.ChartView.catalogue(App.getInstance().getIndicatorRegistry());
        catalogue.add(new solleza.indicator.CustomIndicatorDescriptor("My RSI", catalogue.getDescriptor("com.ib.indicators.rsi.RelativeStrengthIndicator")));
        com.ib.chart.gui.ChartView view = ((ChartSlot) window("ORCL").getSlots().get(0)).getView().getChart();
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JMenu add = null;
            // Keeps the last menu labelled "Add indicator"; if no such menu exists, add stays null
            // and the next line throws.
            for (Component c : ((org.jfree.chart.ChartPanel) view.getComponent(0)).getPopupMenu().getComponents()) {
                add = c instanceof javax.swing.JMenu && "Add indicator".equals(((javax.swing.JMenu) c).getText()) ? (javax.swing.JMenu) c : add;
            }
            add.setSelected(true); // opened
            java.util.List<String> offered = new java.util.ArrayList<String>();
            for (Component c : add.getMenuComponents()) {
                offered.add(((AbstractButton) c).getText());
            }
            // Each label carries the indicator's default parameter in parentheses, and the custom
            // entry shows the 14 of the RSI it is built on.
            assertTrue(offered.containsAll(java.util.List.of("SimpleMovingAvg (20)", "RelativeStrength (14)", "My RSI (14)")), offered.toString());
            ((AbstractButton) add.getMenuComponent(offered.indexOf("My RSI (14)"))).doClick();
        });
        // Choosing "My RSI" stores an indicator whose code is the RSI class, because the custom
        // entry wraps that descriptor.
        assertEquals("com.ib.indicators.rsi.RelativeStrengthIndicator", ((chart.settings.IndicatorSettings) view.getChartSettings().getIndicators().get(0)).getCode());
    }

    @Test
    @Order(11)
    void aPageRowDroppedOnAChartIsAddedToItsGraphs() throws Exception {
        com.ib.chart.gui.ChartWindowView target = ((ChartSlot) window("ORCL").getSlots().get(0)).getView();
        feature.messages.TransferHandlerBase drop = (feature.messages.TransferHandlerBase) App.getInstance().getChartPlugin().createDropHandler(0);
        // Reset in finally, so that later drops ask the Add / Replace question again even if the
        // import fails.
        drop.setConfirmationSuppressed(true); // the Add / Replace question not asked again: Add
        trader.common.data.RowTransferable row = new trader.common.data.RowTransferable(
                new TableRow[] { new TableRow(new OrderContext(0, "IBM", null, "SMART", "USD")) }, null);
        try {
            SwingUtilities.invokeAndWait(() -> assertTrue(target.getTransferHandler().importData(new javax.swing.TransferHandler.TransferSupport(target, row))));
        } finally {
            drop.setConfirmationSuppressed(false);
        }
        // Two graphs: the ORCL chart's own graph and the dropped IBM row, added because Add was
        // the answer.
        assertEquals(2, target.getChartSettings().getGraphs().size());
    }

    @Test
    @Order(12)
    void aPriceLineDraggedOnTheChartMovesToThePriceUnderTheMouse() throws Exception {
        com.ib.chart.gui.ChartView view = ((ChartSlot) window("ORCL").getSlots().get(0)).getView().getChart();
        org.jfree.chart.ChartPanel panel = (org.jfree.chart.ChartPanel) view.getComponent(0);
        double[] expected = new double[1];
        belvalio.chart.TwsAxisMarker[] line = new belvalio.chart.TwsAxisMarker[1];
        SwingUtilities.invokeAndWait(() -> {
            panel.paintImmediately(panel.getBounds());
            java.awt.geom.Rectangle2D area = panel.getChartRenderingInfo().getPlotInfo().getSubplotInfo(0).getDataArea();
            org.jfree.chart.plot.XYPlot price = (org.jfree.chart.plot.XYPlot) ((org.jfree.chart.plot.CombinedDomainXYPlot) panel.getChart().getXYPlot()).getSubplots().get(0);
            int x = (int) area.getCenterX(), y = (int) area.getCenterY();
            // The price line starts at the price shown at the centre pixel of the price plot.
            line[0] = view.addAxisMarker(true, price.getRangeAxis().java2DToValue(y, area, price.getRangeAxisEdge()));
            // The expected value is the price 40 pixels lower on screen, read from the same axis
            // and area that the drag uses.
            expected[0] = price.getRangeAxis().java2DToValue(y + 40, area, price.getRangeAxisEdge());
            panel.paintImmediately(panel.getBounds());
            int[] ids = { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_DRAGGED, java.awt.event.MouseEvent.MOUSE_RELEASED };
            for (int k = 0; k < 3; k++) {
                // Press at the centre, then drag and release 40 pixels lower, all with button 1
                // down, as a user's drag would send them.
                panel.dispatchEvent(new java.awt.event.MouseEvent(panel, ids[k], 0, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, x, k == 0 ? y : y + 40, 1, false,
                        java.awt.event.MouseEvent.BUTTON1));
            }
        });
        assertEquals(expected[0], line[0].getValue(), 1e-6);
        // The dragged line is still the same marker in the view, moved rather than replaced.
        assertTrue(view.getMarkers().contains(line[0]));
    }

    @Test
    @Order(14)
    void compareToIndexOffersTheServersIndexesAndChartsTheChosenOne() throws Exception {
        ChartWindow w = window("ORCL");
        SwingUtilities.invokeAndWait(() -> {
            // Clicks the "Compare to index" link text at a point just inside the pane.
            javax.swing.JTextPane link = (javax.swing.JTextPane) shown(w, javax.swing.JTextPane.class, "Compare to index");
            link.dispatchEvent(new java.awt.event.MouseEvent(link, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        });
        // The menu built from the server's reply is searched for across all windows, since it is
        // not inside the chart window.
        ServerSessionTest.await("the server's indexes offered", () -> shown(null, javax.swing.JMenuItem.class, "SPX@CBOE") != null);
        assertTrue(shown(null, javax.swing.JMenuItem.class, "TECHBSK") == null); // a basket is no index
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) shown(null, javax.swing.JMenuItem.class, "SPX@CBOE")).doClick());
        // The chosen index becomes a graph of the chart, with the INDEX position type.
        assertTrue(w.getTwsSettings().getGraphs().values().stream().anyMatch(g -> "SPX".equals(g.getSymbol()) && g.getPositionType() == jfix.PositionType2.INDEX));
        assertTrue(w.getTwsSettings().hasComparison());
        // The comparison is drawn as a dataset of the price plot whose first series is named SPX;
        // it is polled until it has points.
        ServerSessionTest.await("the index's closes drawn over the prices", () -> closes(w, "SPX") != null && closes(w, "SPX").getItemCount(0) > 0);
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) shown(w, javax.swing.JToggleButton.class, "Relative")).doClick());
        assertTrue(w.getTwsSettings().hasComparison());
        // compared relative: the index starts at the chart's first close
        double first = ((feature.timesales.TimeSalesBar) w.getChartView().getBars().get(0)).getClose();
        // In relative mode the index's first point is set equal to the chart's first close, so
        // both lines start at the same value.
        assertEquals(first, closes(w, "SPX").getYValue(0, 0), 1e-6);
    }

    /** The line of the active chart's price plot whose series is so named, or null. */
    static org.jfree.data.xy.XYDataset closes(ChartWindow w, String name) {
        org.jfree.chart.plot.XYPlot price = (org.jfree.chart.plot.XYPlot) ((org.jfree.chart.plot.CombinedDomainXYPlot) w.getChartView().getChart().getXYPlot()).getSubplots().get(0);
        for (int i = 0; i < price.getDatasetCount(); i++) {
            // Only the first series key of each dataset is compared, and null or empty datasets
            // are skipped.
            if (price.getDataset(i) != null && price.getDataset(i).getSeriesCount() > 0 && name.equals(price.getDataset(i).getSeriesKey(0))) {
                return price.getDataset(i);
            }
        }
        return null;
    }

    /** A showing component of the type whose text starts so, in the container (null: all windows). */
    static Component shown(Container in, Class<?> type, String text) {
        // With a null container the search covers every window; otherwise it covers only the
        // container's children.
        for (Component c : in != null ? in.getComponents() : Window.getWindows()) {
            // Text is taken from a button, or else from a text component with HTML tags and runs
            // of whitespace turned into single spaces and trimmed. The type asked for must be one
            // of these kinds.
            Component found = type.isInstance(c) && c.isShowing() && String.valueOf(c instanceof AbstractButton ? ((AbstractButton) c).getText()
                    : ((javax.swing.text.JTextComponent) c).getText().replaceAll("<[^>]*>|\\s+", " ").trim()).startsWith(text) ? c
                    : c instanceof Container ? shown((Container) c, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Order(13)
    void buyClickedOnTheChartIsAnOrderLineWhoseDragSendsAReplaceAtTheNewPrice() throws Exception {
        com.ib.chart.gui.ChartView view = ((ChartSlot) window("ORCL").getSlots().get(0)).getView().getChart();
        org.jfree.chart.ChartPanel panel = (org.jfree.chart.ChartPanel) view.getComponent(0);
        // A supplier, so each call finds the ORCL buy order afresh after it has been staged or
        // replaced.
        java.util.function.Supplier<FixOrder> buy = () -> App.getInstance().getOrderManager().getAllOrders().stream()
                .filter(o -> "ORCL".equals(o.getSymbol()) && o.isBuy()).findFirst().orElse(null);
        double[] y = new double[1]; // the price the line is dragged to
        // Buy is clicked first, so the order exists before the price checks below read it.
        SwingUtilities.invokeAndWait(() -> click(view, "Buy")); // the chart's menu, at the price in the middle
        assertEquals(view.getLastY(), buy.get().getPrice(), 0.01); // staged at the clicked price
        assertTrue(String.valueOf(buy.get().getPrice()).matches("\\d+\\.\\d{1,2}"), "staged on the 0.01 tick: " + buy.get().getPrice());
        buy.get().onAcknowledged(0); // working
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(log, true)); // the stand-in's log
        try {
            ServerSessionTest.await("order line", () -> orderLine(view, buy.get().getPrice()));
            SwingUtilities.invokeAndWait(() -> {
                panel.paintImmediately(panel.getBounds());
                java.awt.geom.Rectangle2D area = panel.getChartRenderingInfo().getPlotInfo().getSubplotInfo(0).getDataArea();
                org.jfree.chart.plot.XYPlot price = (org.jfree.chart.plot.XYPlot) ((org.jfree.chart.plot.CombinedDomainXYPlot) panel.getChart().getXYPlot()).getSubplots().get(0);
                // from is the pixel row of the order line at the order's price; the drag moves it
                // 30 pixels up.
                int x = (int) area.getCenterX(), from = (int) price.getRangeAxis().valueToJava2D(buy.get().getPrice(), area, price.getRangeAxisEdge());
                // y becomes the price under the release point, which the replace is expected to
                // carry.
                y[0] = price.getRangeAxis().java2DToValue(from - 30, area, price.getRangeAxisEdge());
                int[] ids = { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_DRAGGED, java.awt.event.MouseEvent.MOUSE_RELEASED };
                for (int k = 0; k < 3; k++) {
                    panel.dispatchEvent(new java.awt.event.MouseEvent(panel, ids[k], 0, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, x, k == 0 ? from : from - 30, 1, false,
                            java.awt.event.MouseEvent.BUTTON1));
                }
            });
            ServerSessionTest.await("replace filled", () -> log.toString().contains("filled order " + buy.get().getOrderId() + " "));
        } finally {
            System.setOut(out);
        }
        assertEquals(y[0], buy.get().getPrice(), 0.01);
        // The first "ORCL at" price in the captured log is the one that was sent; it must match
        // the order's price, on the 0.01 tick.
        java.util.regex.Matcher sent = java.util.regex.Pattern.compile("ORCL at (\\S+)").matcher(log.toString());
        assertTrue(sent.find(), log.toString());
        assertEquals(buy.get().getPrice(), Double.parseDouble(sent.group(1)), 1e-6);
        assertTrue(sent.group(1).matches("\\d+\\.\\d{1,2}"), "sent on the 0.01 tick: " + sent.group(1));
    }

    @Test
    @Order(14)
    void aZoomedChartKeepsItsZoomWhenAnOrderChanges() throws Exception {
        com.ib.chart.gui.ChartView view = ((ChartSlot) window("ORCL").getSlots().get(0)).getView().getChart();
        org.jfree.chart.ChartPanel panel = (org.jfree.chart.ChartPanel) view.getComponent(0);
        // The ORCL order left over from the Buy test is the one updated below to trigger the
        // redraw.
        FixOrder buy = App.getInstance().getOrderManager().getAllOrders().stream().filter(o -> "ORCL".equals(o.getSymbol())).findFirst().get();
        Object[] was = new Object[2]; // the chart and its zoomed time range
        SwingUtilities.invokeAndWait(() -> {
            panel.paintImmediately(panel.getBounds());
            java.awt.geom.Rectangle2D area = panel.getChartRenderingInfo().getPlotInfo().getSubplotInfo(0).getDataArea();
            // Zooms the time axis in around the centre of the price plot before the order event.
            panel.zoomInDomain(area.getCenterX(), area.getCenterY());
            was[0] = panel.getChart();
            was[1] = panel.getChart().getXYPlot().getDomainAxis().getRange();
            // Passing the order through update stands in as an order event, and the chart is
            // rebuilt in response.
            App.getInstance().getOrderManager().update(buy, null); // an order event: the chart is drawn again
        });
        // An empty task on the event thread runs only after the work queued by the update, so the
        // redraw has finished before the asserts.
        SwingUtilities.invokeAndWait(() -> { });
        // A new chart object was built, yet its time axis keeps the zoomed range taken from the
        // old one.
        assertTrue(was[0] != panel.getChart());
        assertEquals(was[1], panel.getChart().getXYPlot().getDomainAxis().getRange());
    }

    @Test
    @Order(15)
    void chartWindowsOpenedAfterSavedOnesAreLoadedTakeLaterIds() throws Exception {
        App client = App.getInstance();
        // All windows are closed first, so that AAPL is the only window saved and restored.
        SwingUtilities.invokeAndWait(() -> ChartWindowManager.getAllWindows().forEach(w -> ((ChartWindow) w).dispose()));
        chart("AAPL");
        ServerSessionTest.await("AAPL charted", () -> window("AAPL") != null);
        // An id 1000 above the current one stands for a file written by an earlier run that had
        // opened more windows.
        int id = window("AAPL").getSettings().getWindowId() + 1000;
        File file = File.createTempFile("tws", ".xml");
        client.saveSettingsTo(file.getPath());
        SwingUtilities.invokeAndWait(() -> window("AAPL").dispose());
        // the file of an earlier run that had opened more windows than this one (a restart counts from 1 again)
        String tag = "<windowId class=\"java.lang.Integer\">";
        // Rewrites only the AAPL window's id tag in the saved XML, from its real id to that larger
        // id.
        java.nio.file.Files.writeString(file.toPath(), java.nio.file.Files.readString(file.toPath()).replace(tag + (id - 1000) + "<", tag + id + "<"));
        client.getSettings().loadFromFile(client, file.getPath());
        SwingUtilities.invokeAndWait(() -> ChartWindow.restoreWindows(client));
        ServerSessionTest.await("AAPL back", () -> window("AAPL") != null);
        // The restored window keeps the id from the file.
        assertEquals(id, window("AAPL").getSettings().getWindowId());
        chart("MSFT");
        ServerSessionTest.await("MSFT charted", () -> window("MSFT") != null);
        // else a later new window takes the saved one's id, and its chart data goes to that window
        assertTrue(window("MSFT").getSettings().getWindowId() > id);
    }

    /** The graph dialog (Add New Graph, or Graph Params of the key's graph) opened on the chart, edited, and its OK's answer. */
    static boolean graphDialog(ChartWindow w, boolean addNew, boolean editable, belvalio.chart.GraphKey key, OrderContext contract,
            java.util.function.Consumer<Container> edit) throws Exception {
        boolean[] ok = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            // Opens the dialog on the window's main panel with its chart settings; key names the
            // graph to edit, and contract names the one to add.
            com.ib.chart.settings.gui.GraphSettingsDialog.showDialog(addNew, editable, w.getMainPanel(), w.getTwsSettings(), App.getInstance(), key, contract, null);
            // The showing graph dialog is found among all windows, so that the edit callback can
            // work on its components.
            com.ib.chart.settings.gui.GraphSettingsDialog d = (com.ib.chart.settings.gui.GraphSettingsDialog) java.util.Arrays.stream(Window.getWindows())
                    .filter(x -> x instanceof com.ib.chart.settings.gui.GraphSettingsDialog && x.isShowing()).findFirst().get();
            edit.accept(d);
            // onOk's answer is returned, and the dialog is disposed whether it accepted or
            // refused.
            ok[0] = d.onOk();
            d.dispose();
        });
        return ok[0];
    }

    /** The key of the chart's graph of the symbol that shows this. */
    static belvalio.chart.GraphKey graph(ChartWindow w, String symbol, solleza.settings.WhatToShow shows) {
        // Matches on both symbol and data type, because one symbol may have several graphs, as IBM
        // has trades and midpoint graphs here.
        return w.getTwsSettings().getGraphs().entrySet().stream().filter(e -> symbol.equals(e.getValue().getSymbol()) && e.getValue().getWhatToShow() == shows)
                .findFirst().map(java.util.Map.Entry::getKey).orElse(null);
    }

    @Test
    @Order(16)
    void theGraphDialogAddsGraphsAndItsEditableOkSetsTheGraphsAxis() throws Exception {
        chart("ZZZA");
        ServerSessionTest.await("ZZZA charted", () -> window("ZZZA") != null && bars(window("ZZZA"), 0) > 0);
        ChartWindow w = window("ZZZA");
        // Adds an IBM graph showing trades to the ZZZA chart through the Add New Graph dialog.
        assertTrue(graphDialog(w, true, false, null, new OrderContext(0, "IBM", null, "SMART", "USD"),
                d -> find(d, javax.swing.JComboBox.class).setSelectedItem(solleza.settings.WhatToShow.TRADES)));
        belvalio.chart.GraphKey ibm = graph(w, "IBM", solleza.settings.WhatToShow.TRADES);
        // Editing the IBM graph with the editable dialog and clicking Dual Axis gives that graph
        // its own axis.
        assertTrue(graphDialog(w, false, true, ibm, null, d -> ((AbstractButton) shown(d, javax.swing.JRadioButton.class, "Dual Axis")).doClick()));
        assertSame(belvalio.chart.TwsGraphSettings.AxisSelection.DUAL, w.getTwsSettings().getGraphs().get(ibm).getAxisSelection());
        // Graph Params of the chart's own graph, which names no underlying: the symbol typed is looked up first
        assertFalse(graphDialog(w, false, false, w.getTwsSettings().getMainGraph().getKey(), null, d -> find(d, javax.swing.JTextField.class).setText("ZZZA")));
    }

    @Test
    @Order(17)
    void aGraphEditedOntoTheNameAndDataOfAnotherIsRefusedAndKept() throws Exception {
        ChartWindow w = window("ZZZA");
        assertTrue(graphDialog(w, true, false, null, new OrderContext(0, "IBM", null, "SMART", "USD"),
                d -> find(d, javax.swing.JComboBox.class).setSelectedItem(solleza.settings.WhatToShow.MIDPOINT)));
        // A second IBM graph, this one showing midpoints, next to the trades graph added by the
        // previous test.
        belvalio.chart.GraphKey midpoint = graph(w, "IBM", solleza.settings.WhatToShow.MIDPOINT);
        // Switching the midpoint graph to trades would give it the same symbol and data as the
        // existing IBM trades graph, so OK is refused.
        assertFalse(graphDialog(w, false, false, midpoint, null, d -> find(d, javax.swing.JComboBox.class).setSelectedItem(solleza.settings.WhatToShow.TRADES)));
        Window[] box = new Window[1];
        ServerSessionTest.await("the refusal", () -> (box[0] = java.util.Arrays.stream(Window.getWindows())
                .filter(x -> x.isShowing() && HotkeyOrderJobsTest.texts(x).contains("You must enter a unique name|")).findFirst().orElse(null)) != null);
        SwingUtilities.invokeAndWait(box[0]::dispose);
        // The midpoint graph is still held under its key, so the refused edit left it unchanged.
        assertTrue(w.getTwsSettings().getGraphs().containsKey(midpoint), w.getTwsSettings().getGraphs().keySet().toString());
    }
}
