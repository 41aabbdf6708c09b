package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.yieldoptimizer.YieldOptimizerTab;
import standin.InProcessStandIn;
import veldaren.newpage.NewPageDialog;

/**
 * A kind chosen in New Page opens as a tab of the logged-in main window: a blotter shows the
 * blotter content's tickets panel; a yield optimizer's company table shows the optimizer's EFP
 * columns and the one row it starts with.
 */
class BlotterPageTest {
    static InProcessStandIn server;

    @BeforeAll
    static void logIn() throws Exception {
        java.util.Properties oms = new java.util.Properties();
        oms.setProperty("oms.users", "alice");
        server = new InProcessStandIn(0, oms);
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void newPageOpensBlotterTab() throws Exception {
        MainWindow window = ServerSessionTest.window();
        SwingUtilities.invokeAndWait(() -> NewPageDialog.open(App.getInstance(),
                Arrays.asList(NewPageDialog.KINDS).indexOf("Blotter")));
        trader.tab.TabEvent tab = App.getInstance().getTabManager()
                .findTab(t -> t.getContent() instanceof feature.blotter.BlotterContent);
        assertNotNull(tab);
        assertTrue(window.getTabs().contains(tab));
        javax.swing.JTabbedPane pages = TradingPageTest.find(window.getContentPane(), javax.swing.JTabbedPane.class);
        assertEquals("Blotter", pages.getTitleAt(pages.getSelectedIndex()));
        assertNotNull(TradingPageTest.find((java.awt.Container) pages.getSelectedComponent(),
                feature.blotter.TicketsPanel.class));
    }

    @Test
    void newPageOpensYieldOptimizerTab() throws Exception {
        MainWindow window = ServerSessionTest.window();
        SwingUtilities.invokeAndWait(() -> NewPageDialog.open(App.getInstance(),
                Arrays.asList(NewPageDialog.KINDS).indexOf("Yield Optimizer")));
        trader.tab.TabEvent tab = App.getInstance().getTabManager()
                .findTab(t -> t.getContent() instanceof feature.yieldoptimizer.OptimizerContent);
        assertNotNull(tab);
        assertTrue(window.getTabs().contains(tab));
        javax.swing.JTabbedPane pages = TradingPageTest.find(window.getContentPane(), javax.swing.JTabbedPane.class);
        YieldOptimizerTab optimizer = TradingPageTest.find((java.awt.Container) pages.getSelectedComponent(),
                YieldOptimizerTab.class);
        assertNotNull(optimizer);
        feature.yieldoptimizer.tables.TickerRequestTable company = optimizer.getCompanyPanel().getTableModel();
        assertTrue(company.getLayout().getColumnById(717) != null);
        assertEquals(1, company.getRowCount());
    }

    /**
     * An OMS user (stand-in oms.users) is told so at the logon; the blotter controller's start query
     * (35=H) is answered with the user's filled and cancelled orders: an order of an earlier session,
     * which this client does not hold, comes back filled, without a second fill, and a cancelled one
     * is listed among a Blotter page's old orders (Show Old); the cancelled one is of another contract
     * of the symbol, so the page's orders panel below lists both, a row for each contract.
     */
    @Test
    void omsUserQueriesFilledAndCancelledOrdersAtStart() throws Exception {
        assertTrue(App.getInstance().getPermissions().isOmsUser());
        FixOrder order = TradingPageTest.stockOrder(265598, "AAPL", '1', 10, 190.5);
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().transmit(order));
        ServerSessionTest.await("filled", () -> order.getStatusCode() == '2');
        App.getInstance().getOrderManager().remove(order);
        server.console("hold on");
        FixOrder cancelled = TradingPageTest.stockOrder(265599, "AAPL", '2', 5, 230.5);
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().transmit(cancelled));
        ServerSessionTest.await("working", () -> cancelled.getStatusCode() == '0');
        server.console("hold off");
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().cancel(cancelled));
        ServerSessionTest.await("cancelled", () -> cancelled.getStatusCode() == '4');
        App.getInstance().getOrderManager().remove(cancelled);
        int trades = App.getInstance().getExecutionLog().size();
        SwingUtilities.invokeAndWait(() -> new feature.blotter.BlotterController().onReady());
        ServerSessionTest.await("listed by the query's answer", () -> App.getInstance().getOrderManager().findOrder(order.getOrderId()) != null);
        FixOrder old = App.getInstance().getOrderManager().findOrder(order.getOrderId());
        assertEquals(10, old.getFilledSize());
        assertTrue(old.isFinished());
        assertEquals(trades, App.getInstance().getExecutionLog().size());
        ServerSessionTest.await("cancelled listed", () -> App.getInstance().getOrderManager().findOrder(cancelled.getOrderId()) != null);
        SwingUtilities.invokeAndWait(() -> NewPageDialog.open(App.getInstance(), Arrays.asList(NewPageDialog.KINDS).indexOf("Blotter")));
        java.awt.Container page = (java.awt.Container) TradingPageTest.find(ServerSessionTest.window().getContentPane(), javax.swing.JTabbedPane.class).getSelectedComponent();
        SwingUtilities.invokeAndWait(() -> TradingPageTest.find(TradingPageTest.find(page, feature.blotter.BlotterPanel.class), javax.swing.JCheckBox.class).doClick());
        TablePageModel tickets = (TablePageModel) TradingPageTest.find(page, feature.blotter.TicketsTable.class).getModel();
        TablePageModel orders = (TablePageModel) TradingPageTest.find(page, TablePageModel.OrdersPanel.OrdersTable.class).getModel();
        ServerSessionTest.await("old orders shown", () -> tickets.rowForId(cancelled.getOrderId()) >= 0 && tickets.rowForId(order.getOrderId()) >= 0
                && orders.rowForId(cancelled.getOrderId()) >= 0 && orders.rowForId(order.getOrderId()) >= 0);
    }

    /**
     * The OMS desk sends an OMS user a ticket (stand-in console "ticket"): a new order under an id
     * the client does not hold. The blotter asks to confirm it; Yes sends it as the user's order,
     * which the stand-in fills.
     */
    @Test
    void omsTicketIsConfirmedAndSent() throws Exception {
        server.console("ticket alice BUY 100 IBM 442.5");
        HotkeyOrderJobsTest.answer("Yes");
        assertTrue(HotkeyOrderJobsTest.total.contains("The following OMS ticket has been received"), HotkeyOrderJobsTest.total);
        assertTrue(App.getInstance().getOrderManager().findOrder(900001).isOmsTicket());
        ServerSessionTest.await("the ticket's order filled", () -> App.getInstance().getOrderManager().getOrders().stream()
                .anyMatch(o -> !o.isOmsTicket() && "IBM".equals(o.getSymbol()) && o.getFilledSize() == 100));
    }

    /**
     * A destination listener that stays for the directory's changes (not exclusive), asked for
     * the directory as the blotter asks, hears no change once detached.
     */
    @Test
    void detachedDestinationListenerHearsNoMoreChanges() {
        feature.destination.DestinationDirectory directory = new feature.destination.DestinationDirectory();
        int[] heard = new int[1];
        feature.destination.DestinationListener listener = new feature.destination.DestinationListener() {
            public boolean isExclusive() {
                return false;
            }

            public void destinationChanged(feature.destination.DestinationEvent event) {
                heard[0]++;
            }
        };
        directory.requestDestinations(listener);
        directory.add(new feature.destination.Destination("alice", feature.destination.DestinationType.USER, null, null));
        listener.detach();
        directory.add(new feature.destination.Destination("bob", feature.destination.DestinationType.USER, null, null));
        assertEquals(1, heard[0]);
    }
}
