package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
 * chart windows reopened, history asked for while disconnected sent after the reconnect.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ChartJobsTest {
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
        SwingUtilities.invokeAndWait(() -> App.getInstance().getChartPlugin().openChartFromLine(line, App.getInstance()));
    }

    /** The open chart window whose first chart is of the symbol, or null. */
    static ChartWindow window(String symbol) {
        for (Object o : ChartWindowManager.getAllWindows()) {
            ChartWindow w = (ChartWindow) o;
            if (w.isShowing() && !w.getSlots().isEmpty() && symbol.equals(w.getSettings().getCharts().get(0).getMainGraph().getSymbol())) {
                return w;
            }
        }
        return null;
    }

    static int bars(ChartWindow w, int chart) {
        return ((ChartSlot) w.getSlots().get(chart)).getView().getChart().getBars().size();
    }

    @Test
    @Order(1)
    void typedSymbolsOpenOneWindowOfChartsWithTheServersBars() throws Exception {
        chart("AAPL MSFT");
        ServerSessionTest.await("AAPL and MSFT charted", () -> window("AAPL") != null && bars(window("AAPL"), 0) > 0 && bars(window("AAPL"), 1) > 0);
        assertEquals(2, window("AAPL").getSlots().size());
        assertEquals("MSFT", window("AAPL").getSettings().getCharts().get(1).getMainGraph().getSymbol());
    }

    @Test
    @Order(2)
    void delayedDataNoticeSendsDelayedQueriesAndCanBeSwitchedOff() throws Exception {
        MessageConfig.SHOW_DELAYED_DIALOG.set(true); // kept in the user's preferences
        chart("EFGH");
        ServerSessionTest.await("notice", () -> notice() != null);
        SwingUtilities.invokeAndWait(() -> {
            for (AbstractButton b : buttons(notice())) {
                if (b instanceof JCheckBox && b.isShowing() && !b.isSelected()) {
                    b.doClick(); // don't show again
                }
            }
            for (AbstractButton b : buttons(notice())) {
                if (b instanceof JButton && b.getText().endsWith("Ok")) {
                    b.doClick();
                }
            }
        });
        ServerSessionTest.await("EFGH delayed bars", () -> window("EFGH") != null && bars(window("EFGH"), 0) > 0);
        assertFalse(MessageConfig.SHOW_DELAYED_DIALOG.get());
        chart("ABCD");
        ServerSessionTest.await("ABCD delayed bars, no notice", () -> window("ABCD") != null && bars(window("ABCD"), 0) > 0);
        assertTrue(notice() == null);
        MessageConfig.SHOW_DELAYED_DIALOG.set(true);
    }

    static HistoricalDialog notice() {
        for (Window w : Window.getWindows()) {
            if (w instanceof HistoricalDialog && w.isShowing()) {
                return (HistoricalDialog) w;
            }
        }
        return null;
    }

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
        File file = File.createTempFile("tws", ".xml");
        App client = App.getInstance();
        client.saveSettingsTo(file.getPath());
        SwingUtilities.invokeAndWait(() -> {
            for (Object w : ChartWindowManager.getAllWindows().toArray()) {
                ((ChartWindow) w).dispose();
            }
        });
        ServerSessionTest.await("closed", () -> window("AAPL") == null);
        client.getSettings().loadFromFile(client, file.getPath());
        SwingUtilities.invokeAndWait(() -> ChartWindow.restoreWindows(client));
        ServerSessionTest.await("AAPL and MSFT back", () -> window("AAPL") != null && bars(window("AAPL"), 1) > 0);
    }

    @Test
    @Order(4)
    void historyAskedForWhileDisconnectedIsSentAfterTheReconnect() throws Exception {
        int port = server.port();
        server.close();
        ServerSessionTest.await("loss", () -> ServerSessionTest.window().getStatusBar().getText().startsWith("Connection lost"));
        chart("NVDA");
        server = new InProcessStandIn(port);
        ServerSessionTest.await("NVDA bars after the reconnect", () -> window("NVDA") != null && bars(window("NVDA"), 0) > 0);
    }

    @Test
    @Order(5)
    void chartSettingsDialogAppliesToTheOpenChart() throws Exception {
        ChartWindow w = window("NVDA");
        belvalio.chart.TwsChartSettings s = w.getSettings().getCharts().get(0);
        SwingUtilities.invokeAndWait(() -> {
            com.ib.chart.settings.gui.ChartSettingsDialog d = new com.ib.chart.settings.gui.ChartSettingsDialog(w, App.getInstance(),
                    false, s, false, w, s.getMainGraph().getKey(), true);
            s.getMainGraph().setTimePeriod(solleza.settings.TimePeriod.ONE_HOUR); // bar size "1 hour" chosen
            d.onOk();
        });
        // a month of hourly bars instead of two days of 5-minute bars, in the same chart
        ServerSessionTest.await("hourly bars", () -> bars(w, 0) > 600);
        assertEquals(1, w.getSlots().size());
    }
}
