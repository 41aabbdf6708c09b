package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.yieldoptimizer.YieldOptimizerTab;
import feature.yieldoptimizer.tables.TickerRequestTable;
import feature.yieldoptimizer.tables.YieldOptimizerRow;
import standin.InProcessStandIn;
import veldaren.newpage.NewPageDialog;

/** Yield optimizer and CTT jobs of the feature windows, in the logged-in client. */
@org.junit.jupiter.api.TestMethodOrder(org.junit.jupiter.api.MethodOrderer.OrderAnnotation.class)
class YieldAndCttJobsTest {
    static InProcessStandIn server;

    @BeforeAll
    static void logIn() throws Exception {
        java.util.Properties p = new java.util.Properties();
        p.setProperty("farms", "usfarm:MARKET_DATA,ushmds:HISTORICAL_DATA,scanfarm:SCANNER");
        server = new InProcessStandIn(0, p);
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    /**
     * A symbol typed into the optimizer's company table and chosen in the company search gets its row and legs (futures of the next
     * two months) with their prices; with no position a leg's sell keeps its size 0 (not the user's default size, which a page's
     * Buy and Sell take) and the stand-in refuses it; after a buy of 500 shares fills, a double click on a leg's sell
     * column (716, then the next leg's) sells the position's size (500 over the multiplier 1), which
     * the stand-in fills once the transmit question is answered: each an order of its own, each
     * filled in the tab's Activity.
     */
    @Test
    void optimizerRowGetsLegsAndSendsOrder() throws Exception {
        SwingUtilities.invokeAndWait(() -> NewPageDialog.open(App.getInstance(),
                Arrays.asList(NewPageDialog.KINDS).indexOf("Yield Optimizer")));
        javax.swing.JTabbedPane pages = TradingPageTest.find(ServerSessionTest.window().getContentPane(), javax.swing.JTabbedPane.class);
        YieldOptimizerTab tab = TradingPageTest.find((java.awt.Container) pages.getSelectedComponent(), YieldOptimizerTab.class);
        TickerRequestTable company = tab.getCompanyPanel().getTableModel();
        SwingUtilities.invokeAndWait(() -> company.setValueAt("msft", 0, 1));
        CompanySearchTest.choose(1);
        YieldOptimizerRow row = company.getRow(0);
        ServerSessionTest.await("legs", () -> row.getFirstLeg() != null && row.getSecondLeg() != null
                && row.getFirstLeg().getQuote().hasBid() && row.getSecondLeg().getQuote().hasBid());
        assertEquals(1, company.getRowCount());
        assertEquals("MSFT", row.getContainer().getSymbol());
        assertEquals(row.getFirstLeg().getQuote().getBid(), company.getValueAt(0, 0));
        assertEquals(row.getSecondLeg().getQuote().getBid(), company.getValueAt(0, 2));
        feature.yieldoptimizer.tables.MaximizerSBLTable table = tab.getCompanyPanel().getTable();
        // no MSFT position yet: the first leg's sell is sized 0, and refused
        doubleClick(table, 0);
        OrderTicketJobsTest.transmit();
        ServerSessionTest.await("order refused", () -> App.getInstance().getOrderBook().getAllOrders().stream()
                .anyMatch(o -> o.getContext() != null && o.getContext().getConid() == row.getFirstLeg().getConid()
                        && o.getQuantity() == 0 && o.getSide() == '2' && o.getStatusCode() == '8'));
        // the account buys 500 of the stock; its fill is the position the legs' orders are sized by
        FixOrder buy = new FixOrder(new OrderContext(row.getContainer().getConid(), "MSFT", jfix.PositionType2.STOCK, "SMART", "USD"));
        buy.setAccount(App.getInstance().getAccount());
        buy.setSide(FixOrder.BUY);
        buy.setQuantity(500);
        buy.setOrderType("MKT");
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().transmit(buy));
        ServerSessionTest.await("bought", () -> feature.yieldoptimizer.Positions.positionOf("MSFT") == 500);
        // a double click on each leg's sell column: each is an order of its own
        java.util.Set<Integer> ids = new java.util.HashSet<Integer>();
        for (int column : new int[] { 0, 2 }) {
            doubleClick(table, column);
            OrderTicketJobsTest.transmit();
            int conid = (column == 0 ? row.getFirstLeg() : row.getSecondLeg()).getConid();
            ServerSessionTest.await("order filled", () -> App.getInstance().getOrderBook().getAllOrders().stream()
                    .anyMatch(o -> o.getContext() != null && o.getContext().getConid() == conid
                            && o.getQuantity() == 500 && o.getSide() == '2' && o.getStatusCode() == '2' && ids.add(o.getOrderId())));
        }
        assertEquals(2, ids.size());
        // the tab's Activity lists the sells on top, filled, under the session's account
        javax.swing.table.TableModel activity = tab.getActionTable().getTable().getModel();
        ServerSessionTest.await("activity", () -> activity.getRowCount() > 1 && "FILLED".equals(activity.getValueAt(0, 4))
                && "FILLED".equals(activity.getValueAt(1, 4)));
        for (int r = 0; r < 2; r++)
            assertEquals(Arrays.asList("SELL", 500, "MSFT", App.getInstance().getAccount()),
                    Arrays.asList(activity.getValueAt(r, 0), activity.getValueAt(r, 1), activity.getValueAt(r, 2), activity.getValueAt(r, 3)));
    }

    static void doubleClick(javax.swing.JTable table, int column) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            table.changeSelection(0, column, false, false);
            java.awt.Rectangle cell = table.getCellRect(0, column, false);
            for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED })
                table.dispatchEvent(new java.awt.event.MouseEvent(table, id, 0, 0, cell.x + 5, cell.y + 5, 2, false,
                        java.awt.event.MouseEvent.BUTTON1));
        });
    }

    /**
     * A CTT scan (PMONITOR instrument) of a scanner page gets a bid and an ask quote row per quoted
     * contract; an order on one of its contracts is confirmed by the CTT question, whose Transmit
     * sends it (the stand-in fills it).
     */
    @Test
    @org.junit.jupiter.api.Order(2)
    void cttScanQuotesAndAsksBeforeTransmitting() throws Exception {
        scanner.ScanManager manager = App.getInstance().getScanManager();
        SwingUtilities.invokeAndWait(() -> manager.getParameters(null));
        ServerSessionTest.await("parameters", () -> manager.getParameters(null).hasData());
        belvalio.ScannerContent content = new belvalio.ScannerContent();
        content.setInstrument(manager.getParameters(null).getInstrumentList().findByCode("PMONITOR"));
        content.setScanType(manager.getParameters(null).getScanTypeList().findByCode("PMONITOR_CTT"));
        content.setLocationCode("PMONITOR");
        SwingUtilities.invokeAndWait(() -> App.getInstance().getTabManager().openTab(true, content, trader.tab.TabPlacement.DEFAULT));
        scanner.MarketScannerPanel[] page = new scanner.MarketScannerPanel[1];
        ServerSessionTest.await("page", () -> (page[0] = (scanner.MarketScannerPanel) App.getInstance().getTabManager()
                .findTab(t -> t instanceof scanner.MarketScannerPanel)) != null);
        SwingUtilities.invokeAndWait(() -> page[0].getToolbarHelper().actionPerformed(null));
        feature.ctt.CTTQuoteRow[] quote = new feature.ctt.CTTQuoteRow[1];
        ServerSessionTest.await("quote rows", () -> {
            for (Object row : page[0].getContentTable().getContractRows())
                if (row instanceof feature.ctt.CTTQuoteRow && ((feature.ctt.CTTQuoteRow) row).getTarget().getContract().getContractId() == 265598)
                    quote[0] = (feature.ctt.CTTQuoteRow) row;
            return quote[0] != null;
        });
        FixOrder order = new FixOrder(quote[0].getTarget().getContext());
        order.setSide('1');
        order.setQuantity(100);
        order.setOrderType("MKT");
        order.setAccount(App.getInstance().getAccount());
        SwingUtilities.invokeAndWait(() -> trader.order.confirm.GeneralOrderConfirm.confirm(null, order, null));
        feature.ctt.CTTQuestionPanel[] panel = new feature.ctt.CTTQuestionPanel[1];
        ServerSessionTest.await("question", () -> {
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w.isShowing() && w instanceof java.awt.Container)
                    panel[0] = panel[0] != null ? panel[0] : TradingPageTest.find(w, feature.ctt.CTTQuestionPanel.class);
            return panel[0] != null;
        });
        assertEquals(order, panel[0].getQuestion().getOrder());
        // the question shows the scan's quote rows: contract, bid and ask
        javax.swing.JTable quotes = TradingPageTest.find(panel[0], javax.swing.JTable.class);
        assertEquals(3, quotes.getColumnCount());
        org.junit.jupiter.api.Assertions.assertTrue(quotes.getRowCount() >= 2 && quotes.getValueAt(0, 1) != null);
        SwingUtilities.invokeAndWait(() -> panel[0].getQuestion().answer(veldaren.question.Question.Answer.YES));
        ServerSessionTest.await("order filled", () -> order.getStatusCode() == '2');
    }

    /** The quote listeners the page's CTT scan keeps on its contracts' contexts. */
    static int scanListeners(OrderContext context) throws Exception {
        java.lang.reflect.Field f = OrderContext.class.getDeclaredField("quoteListeners");
        f.setAccessible(true);
        int n = 0;
        for (Object entry : ((java.util.List<?>) f.get(context)).toArray())
            if (((Object[]) entry)[0].getClass().getEnclosingClass() == scanner.quote.QuoteScannerBase.class)
                n++;
        return n;
    }

    /** Closing the CTT scan's page lets go of the quotes of its contracts (the contexts stay the client's). */
    @Test
    @org.junit.jupiter.api.Order(3)
    void closingTheCttPageStopsHearingItsContractsQuotes() throws Exception {
        scanner.MarketScannerPanel page = (scanner.MarketScannerPanel) App.getInstance().getTabManager()
                .findTab(t -> t instanceof scanner.MarketScannerPanel);
        OrderContext context = null;
        for (Object row : page.getContentTable().getContractRows())
            if (row instanceof feature.ctt.CTTQuoteRow)
                context = ((feature.ctt.CTTQuoteRow) row).getTarget().getContext();
        assertEquals(1, scanListeners(context));
        SwingUtilities.invokeAndWait(() -> App.getInstance().getMainWindow().removePage(page));
        assertEquals(0, scanListeners(context));
    }
}
