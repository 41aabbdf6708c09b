package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.yieldoptimizer.YieldOptimizerTab;
import feature.yieldoptimizer.tables.TickerRequestTable;
import feature.yieldoptimizer.tables.YieldOptimizerTable;
import standin.InProcessStandIn;
import veldaren.newpage.NewPageDialog;

/** Yield optimizer job of the feature windows (issue 7 job 11), in the logged-in client. */
class YieldAndCttJobsTest {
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

    /**
     * A symbol typed into the optimizer's company table gets its row and legs (futures of the next
     * two months) with their prices; a double click on the first leg's sell column (716) sells the
     * size of the position (set here: nothing feeds the account's positions yet), which the
     * stand-in fills once the transmit question is answered.
     */
    @Test
    void optimizerRowGetsLegsAndSendsOrder() throws Exception {
        SwingUtilities.invokeAndWait(() -> NewPageDialog.open(App.getInstance(),
                Arrays.asList(NewPageDialog.KINDS).indexOf("Yield Optimizer")));
        javax.swing.JTabbedPane pages = TradingPageTest.find(ServerSessionTest.window().getContentPane(), javax.swing.JTabbedPane.class);
        YieldOptimizerTab tab = TradingPageTest.find((java.awt.Container) pages.getSelectedComponent(), YieldOptimizerTab.class);
        TickerRequestTable company = tab.getCompanyPanel().getTableModel();
        SwingUtilities.invokeAndWait(() -> company.setValueAt("msft", 0, 1));
        YieldOptimizerTable row = company.getRow(0);
        ServerSessionTest.await("legs", () -> row.getFirstLeg() != null && row.getSecondLeg() != null
                && row.getFirstLeg().getQuote().hasBid() && row.getSecondLeg().getQuote().hasBid());
        assertEquals(1, company.getRowCount());
        assertEquals("MSFT", row.getContainer().getSymbol());
        assertEquals(row.getFirstLeg().getQuote().getBid(), company.getValueAt(0, 0));
        assertEquals(row.getSecondLeg().getQuote().getBid(), company.getValueAt(0, 2));
        jalrotor.AccountData.INSTANCE.flags().setFlags("MSFT", new brabeto.Flags(row.getContainer().getConid(), -200));
        feature.yieldoptimizer.tables.MaximizerSBLTable table = tab.getCompanyPanel().getTable();
        SwingUtilities.invokeAndWait(() -> {
            table.changeSelection(0, 0, false, false);
            java.awt.Rectangle cell = table.getCellRect(0, 0, false);
            for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED })
                table.dispatchEvent(new java.awt.event.MouseEvent(table, id, 0, 0, cell.x + 5, cell.y + 5, 2, false,
                        java.awt.event.MouseEvent.BUTTON1));
        });
        OrderTicketJobsTest.transmit();
        ServerSessionTest.await("order filled", () -> App.getInstance().getOrderBook().getAllOrders().stream()
                .anyMatch(o -> o.getContext() != null && o.getContext().getConid() == row.getFirstLeg().getConid()
                        && o.getQuantity() == 200 && o.getSide() == '2' && o.getStatusCode() == '2'));
        jalrotor.AccountData.INSTANCE.flags().setFlags("MSFT", null);
    }
}
