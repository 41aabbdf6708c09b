package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jconnection.ServerAddress;
import jclient.login.DemoAccount;
import jclient.login.LoginSupport;
import standin.InProcessStandIn;

/**
 * Symbols typed into a trading page of the logged-in main window: each is looked up at the
 * stand-in server and its row shows the contract with the server's market data.
 */
class TradingPageTest {
    static InProcessStandIn server;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn();
        Assumptions.assumeFalse(java.awt.GraphicsEnvironment.isHeadless(), "needs a display");
        LaunchContext ctx = Launcher.initialize(new String[] { Files.createTempDirectory("jts").toString() });
        ctx.getLoginSettings().applyConnectionConfig(new ServerAddress("127.0.0.1", server.port()));
        SwingUtilities.invokeAndWait(() -> {
            Launcher.initUi();
            LoginSupport.launchApplication(ctx, new DemoAccount("alice", "secret"), false).getLoginAction()
                    .actionPerformed(null);
        });
        ServerSessionTest.await("logged in", () -> ServerSessionTest.window() != null
                && ServerSessionTest.window().isShowing());
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void typedSymbolsGetRowsWithMarketData() throws Exception {
        App app = App.getInstance();
        TablePageModel[] page = new TablePageModel[1];
        SwingUtilities.invokeAndWait(() -> {
            page[0] = TablePageModel.create("Tech", app.getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            page[0].appendRow();
            app.getPageManager().addPage(page[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            page[0].getTable().setValueAt("AAPL", 0, 0);
            page[0].getTable().setValueAt("xyz", 1, 0);
        });
        ServerSessionTest.await("two rows with quotes", () -> page[0].getRowCount() == 3 && hasQuote(page[0], 0)
                && hasQuote(page[0], 1));
        assertEquals(page[0], app.getActivePage());
        assertEquals("AAPL", page[0].getRow(0).getContext().getSymbol());
        assertEquals(190.5, page[0].getRow(0).getContext().getMarketData().getLastPrice(), 1e-9);
        assertEquals(190.49, page[0].getRow(0).getQuote().getBid(), 1e-9);
        assertEquals("XYZ", page[0].getRow(1).getContext().getSymbol());
        assertEquals(page[0].getRow(1).getQuote().getBid() + 0.02, page[0].getRow(1).getQuote().getAsk(), 1e-6);
    }

    static boolean hasQuote(TablePageModel page, int row) {
        OrderContext c = page.getRow(row) == null ? null : page.getRow(row).getContext();
        return c != null && c.getMarketData().hasLastPrice();
    }
}
