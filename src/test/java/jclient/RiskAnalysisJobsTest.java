package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.InProcessStandIn;

import com.ib.jolt.ref.contract.ContractID;

import app.jalvatra.JalvaTraRegistry;
import feature.blotter.BlotterController;
import feature.blotter.OrderCallback;
import app.jalvatra.RiskPosition;
import app.jalvatra.RiskPositionListener;
import brabeto.AnalysisFrame;
import brabeto.BrabeToController;
import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskPortfolioDescriptors;
import jalvatra.api.RiskPortfolioITF;

/**
 * Portfolio risk analysis from the main window, logged in to the stand-in.
 */
@org.junit.jupiter.api.TestMethodOrder(org.junit.jupiter.api.MethodOrderer.OrderAnnotation.class)
class RiskAnalysisJobsTest {
    static InProcessStandIn server;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn(0, priceScans());
        // the risk feed's reference contract (AAPL): analysed portfolios get their price set
        System.setProperty("jalvatra.refconid", "265598");
        System.setProperty("risknav.adapter", "standin.risk.RiskNavStandIn");
        System.setProperty("riskrtp.server", "standin.risk.RiskServerStandIn");
        ServerSessionTest.logIn(server);
    }

    /** The stand-in's price scans on a free port, which the client's price-scan transporter uses. */
    static java.util.Properties priceScans() throws Exception {
        java.util.Properties p = new java.util.Properties();
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            p.setProperty("pscan.port", String.valueOf(s.getLocalPort()));
        }
        System.setProperty("risknav.debug.pscansrv", "http://127.0.0.1:" + p.getProperty("pscan.port") + "/");
        System.setProperty("risknav.debug.pscansrv.encode", "ASCII");
        return p;
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    /** The page's first row copied with the row menu's Copy and pasted into the opened analysis window; true when taken. */
    static boolean pasteIntoAnalysis(TablePageModel page) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            page.getTable().setRowSelectionInterval(0, 0);
            pelbetec.HotkeyMatcher.perform(pelbetec.PageEditCopy.INSTANCE, page.getTable());
        });
        BrabeToController.getInstance().start();
        AnalysisFrame frame = App.getInstance().getFrameManager().getAnalysisFrameHolder().getFrame();
        ServerSessionTest.await("analysis open", () -> frame.isOpen()
                && ((JComponent) frame.getContentPane()).getTransferHandler() != null);
        boolean[] pasted = new boolean[1];
        SwingUtilities.invokeAndWait(() -> pasted[0] = calvarel.Directory.getInstance().getIaAdapter()
                .importClipBoardContent((JComponent) frame.getContentPane()));
        return pasted[0];
    }

    /** A pasted page row becomes a risk position priced from the row's market data, and the
     * portfolio's VaR summary, the position's delta and its VaR (once its price set, which arrives
     * after the position, is in) reach the risk observers. */
    @Test
    void pastedRowGetsRiskAndVar() throws Exception {
        TablePageModel page = TradingPageTest.typedPage("Risk3", "INTC");
        ContractID id = new ContractID(page.getRow(0).getContext().getConid());
        RiskPosition[] resolved = new RiskPosition[1];
        List[] vars = new List[1];
        Double[] var = new Double[1];
        JalvaTraRegistry.getInstance().addRiskPositionObserver(new RiskPositionListener() {
            public void onPositionsResolved(List positions) {
                for (Object p : positions) {
                    if (id.equals(((RiskPosition) p).getContractId())) {
                        resolved[0] = (RiskPosition) p;
                    }
                }
            }

            public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF p, EADSeqSet eads) {
                if (p.getExtendedAttribute(RiskPortfolioDescriptors.VAR_SUMMARY) != null)
                    vars[0] = (List) p.getExtendedAttribute(RiskPortfolioDescriptors.VAR_SUMMARY);
                if (p.getExtendedAttribute(RiskPortfolioDescriptors.SUB_PORTFOLIO_VAR) != null)
                    var[0] = (Double) ((java.util.Map) p.getExtendedAttribute(RiskPortfolioDescriptors.SUB_PORTFOLIO_VAR)).get(id);
            }
        });
        pasteIntoAnalysis(page);
        ServerSessionTest.await("risk position", () -> resolved[0] != null && vars[0] != null);
        assertEquals(id, resolved[0].getContractId());
        assertEquals(193.72, resolved[0].getContractRisk().getRiskMeasure().getValue().getValue(), 1e-9);
        // the stand-in's price set spans +-20% of the price: the position loses at most 20%
        ServerSessionTest.await("VaR by contract", () -> var[0] != null && var[0] != Double.MAX_VALUE);
        assertEquals(-0.2 * 193.72 * resolved[0].getPositionSize().doubleValue(), var[0], 1e-6);
        assertEquals(1.0, (Double) resolved[0].getContractRisk().getRiskMeasure()
                .getExtendedAttribute(RiskMeasureDescriptors.DELTA), 1e-9);
        // the perfect-correlation and least-square VaRs, with the contract's underlying VaR once computed
        assertTrue(vars[0].size() >= 2);
    }

    /** A what-if portfolio file opened from the analysis window's File menu is analysed
     * (its positions get risk with their sizes, and the portfolio's price set is that of its 100
     * shares), and saved back to a portfolio file. */
    @Test
    void whatIfPortfolioFileOpenedAndSaved() throws Exception {
        BrabeToController.getInstance().start();
        AnalysisFrame frame = App.getInstance().getFrameManager().getAnalysisFrameHolder().getFrame();
        ServerSessionTest.await("analysis open", () -> frame.isOpen());
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("whatif");
        java.io.File in = dir.resolve("tech.port.xml").toFile();
        java.nio.file.Files.writeString(in.toPath(), "<Portfolio><Position conid=\"265598\">100</Position></Portfolio>");
        calvarel.ia.TheoreticalPriceSet[] tps = new calvarel.ia.TheoreticalPriceSet[1];
        JalvaTraRegistry.getInstance().addRiskPositionObserver(new RiskPositionListener() {
            public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF rp, EADSeqSet eads) {
                Object set = rp.getExtendedAttribute(RiskPortfolioDescriptors.PORTFOLIO_TPS);
                if (rp.getPortfolioName().equals(in.getPath()) && set != null)
                    tps[0] = (calvarel.ia.TheoreticalPriceSet) set;
            }
        });
        brabeto.Portfolio p = frame.openPortfolio(in);
        ContractID aapl = new ContractID(265598);
        ServerSessionTest.await("what-if position", () -> JalvaTraRegistry.getInstance().getPosition(aapl, p.getName()) != null
                && JalvaTraRegistry.getInstance().getPosition(aapl, p.getName()).getPositionSize().doubleValue() == 100.0);
        // AAPL's price set spans +-20% of its price (190.5) in 21 points: 100 shares lose 20% to gain 20%
        ServerSessionTest.await("portfolio price set", () -> tps[0] != null && tps[0].isValid());
        calvarel.ia.PriceScan scan = tps[0].getPriceScanImpl();
        assertEquals(21, scan.size());
        assertEquals(-20.0, scan.getPoint(0).getX(), 1e-9);
        assertEquals(-0.2 * 190.5 * 100, scan.getPoint(0).getY(), 1e-6);
        assertEquals(0.2 * 190.5 * 100, scan.getPoint(20).getY(), 1e-6);
        java.io.File out = dir.resolve("copy").toFile();
        frame.savePortfolio(p, out);
        String saved = java.nio.file.Files.readString(dir.resolve("copy.port.xml"));
        assertTrue(saved.contains("<Position conid=\"265598\">100.0</Position>"), saved);
    }

    /** View > Portfolio opens the portfolio window; its Executions tab lists the session's
     * fills, and its symbol filter keeps those of one symbol. */
    @Test
    void executionsTabWithSymbolFilter() throws Exception {
        for (Object[] o : new Object[][] { { 272093, "MSFT", 410.2 }, { 265598, "AAPL", 190.5 } }) {
            fill((Integer) o[0], (String) o[1], '1', 10, (Double) o[2]);
        }
        SwingUtilities.invokeAndWait(() -> App.getInstance().getToolLauncher().showPortfolio(portfolio.SubmitHandler.DEFAULT,
                true, trader.tab.TabPlacement.DEFAULT, null));
        java.awt.Window w = java.util.Arrays.stream(java.awt.Window.getWindows())
                .filter(x -> x.isVisible() && TradingPageTest.find(x, portfolio.PortfolioPanel.class) != null).findFirst().get();
        portfolio.PortfolioPanel trades = TradingPageTest.find(w, portfolio.PortfolioPanel.class);
        javax.swing.JTable table = TradingPageTest.find(trades, javax.swing.JTable.class);
        ServerSessionTest.await("executions", () -> table.getRowCount() >= 2);
        int all = table.getRowCount();
        SwingUtilities.invokeAndWait(() -> TradingPageTest.find(trades, javax.swing.JTextField.class).setText("AAPL"));
        ServerSessionTest.await("filtered", () -> table.getRowCount() > 0 && table.getRowCount() < all);
    }

    /** The price-scan client fetches a contract's theoretical price set from the price-scan
     * server into the theoretical price set cache; asked first, before the analysis window exists,
     * it gets the set once the window opens. */
    @Test
    @org.junit.jupiter.api.Order(1)
    void priceScanFillsTheoreticalPriceCache() throws Exception {
        ContractID msft = new ContractID(272093);
        calvarel.ia.TheoreticalPriceSet[] tps = new calvarel.ia.TheoreticalPriceSet[1];
        var.TpsManager.getInstance().subscribe(msft, new var.TpsCallback() {
            public void onTps(calvarel.ia.TheoreticalPriceSet set) {
                tps[0] = set;
            }

            public void onTpsRejected(ContractID conid) {
            }
        });
        // the request has reached the price-scan client well before the window opens
        Thread.sleep(1000);
        BrabeToController.getInstance().start();
        ServerSessionTest.await("price set", () -> var.TpsManager.getInstance().lookupTps(msft) != null && tps[0] != null);
        // the stand-in's linear set around MSFT's last price 410.20
        assertEquals(410.2, tps[0].getPriceScanImpl().eval0(410.2), 1e-6);
    }

    /** With Check Risk on from the login, the account's positions reach its portfolio
     * (PRIMARY): each fill, a new contract or a new size, and, once Risk Cache goes from Never back to
     * Always, all those filled meanwhile (the contracts sent to the analysis together load one batch
     * after another), so PRIMARY's price set (+-20% of each price) follows every fill. */
    @Test
    @org.junit.jupiter.api.Order(2)
    void accountPositionsFollowEachFill() throws Exception {
        BrabeToController.getInstance().start();
        String primary = brabeto.PortfolioRegistry.getInstance().getDefaultPortfolio().getName();
        calvarel.ia.TheoreticalPriceSet[] tps = new calvarel.ia.TheoreticalPriceSet[1];
        JalvaTraRegistry.getInstance().addRiskPositionObserver(new RiskPositionListener() {
            public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF rp, EADSeqSet eads) {
                Object set = rp.getExtendedAttribute(RiskPortfolioDescriptors.PORTFOLIO_TPS);
                if (rp.getPortfolioName().equals(primary) && set != null)
                    tps[0] = (calvarel.ia.TheoreticalPriceSet) set;
            }
        });
        OrderContext orcl = TradingPageTest.typedPage("Account", "ORCL").getRow(0).getContext();
        double orclPrice = orcl.getMarketData().getLastPrice();
        fill(265598, "AAPL", '1', 100, 190.5);
        ServerSessionTest.await("AAPL position", () -> JalvaTraRegistry.getInstance().getPosition(new ContractID(265598), primary) != null);
        belvalio.AnalyticsSettings analytics = TradingClient.getInstance().getSettings().getAnalyticsSettings();
        OrderTicketJobsTest.stdout(seen -> {
            analytics.setCheckRiskCacheType(belvalio.IACheckRiskCacheType.NEVER);
            BrabeToController.getInstance().updateCheckRisk();
            ServerSessionTest.await("check risk off", () -> seen.toString().contains("Remove Position Listener of RiskNav"));
        });
        fill(272093, "MSFT", '1', 100, 410.2);
        fill(orcl.getConid(), "ORCL", '1', 100, orclPrice);
        analytics.setCheckRiskCacheType(belvalio.IACheckRiskCacheType.ALWAYS);
        BrabeToController.getInstance().updateCheckRisk();
        // both contracts load, one batch after the other, without waiting for another position's change
        for (int conid : new int[] { 272093, orcl.getConid() }) {
            ServerSessionTest.await("position " + conid, () -> JalvaTraRegistry.getInstance().getPosition(new ContractID(conid), primary) != null);
        }
        awaitRange(tps, 0.2 * (100 * 190.5 + 100 * 410.2 + 100 * orclPrice));
        fill(272093, "MSFT", '1', 100, 410.2);
        fill(265598, "AAPL", '2', 50, 190.5);
        awaitRange(tps, 0.2 * (50 * 190.5 + 200 * 410.2 + 100 * orclPrice));
        calvarel.ia.PriceScan scan = tps[0].getPriceScanImpl();
        assertEquals(21, scan.size());
        assertEquals(0.0, scan.getPoint(0).getY() + scan.getPoint(20).getY(), 1e-6);
        assertEquals(200.0, JalvaTraRegistry.getInstance().getPosition(new ContractID(272093), primary).getPositionSize().doubleValue(), 1e-9);
    }

    /** Waits for a valid price set whose ends lose and gain the given amount. */
    static void awaitRange(calvarel.ia.TheoreticalPriceSet[] tps, double range) throws Exception {
        ServerSessionTest.await("price set of +-" + range, () -> tps[0] != null && tps[0].isValid()
                && Math.abs(Math.abs(tps[0].getPriceScanImpl().getPoint(0).getY()) - range) < 1e-6);
    }

    /** A limit order of the account, sent as the blotter sends it and filled by the stand-in. */
    static void fill(int conid, String symbol, char side, int quantity, double limit) throws Exception {
        FixOrder order = TradingPageTest.stockOrder(conid, symbol, side, quantity, limit);
        int trades = App.getInstance().getExecutionLog().size();
        SwingUtilities.invokeAndWait(() -> new BlotterController().sendNewOrder(order, new OrderCallback() {
            public void onComplete() {
            }

            public void onError() {
            }
        }));
        ServerSessionTest.await(symbol + " filled", () -> App.getInstance().getExecutionLog().size() > trades);
    }

    /** View > Portfolio opens the portfolio window with the account's Balances tab, which
     * shows the account values the server sends (cash and the session's positions). */
    @Test
    void balancesTabOfPortfolioWindow() throws Exception {
        SwingUtilities.invokeAndWait(() -> App.getInstance().getToolLauncher().showPortfolio(portfolio.SubmitHandler.DEFAULT,
                true, trader.tab.TabPlacement.DEFAULT, null));
        java.awt.Window w = java.util.Arrays.stream(java.awt.Window.getWindows())
                .filter(x -> x.isVisible() && TradingPageTest.find(x, jalrotor.balance.BalanceTable.class) != null).findFirst().get();
        javax.swing.JTable balances = TradingPageTest.find(w, jalrotor.balance.BalanceTable.class);
        assertEquals("Net Liquidation Value", balances.getValueAt(0, 0));
        ServerSessionTest.await("account values", () -> String.valueOf(balances.getValueAt(2, 1)).endsWith(" USD"));
        assertEquals(jalrotor.AccountTypes.format(jalrotor.AccountData.INSTANCE.getValue("NetLiquidation").getValue()) + " USD", balances.getValueAt(0, 1));
    }

    /** A page row joining a contract (a typed ticker) binds to the contract's market-data hub,
     * which passes the contract's quotes from the server on to it. */
    @Test
    void rowGetsQuotesThroughMarketDataHub() throws Exception {
        App app = App.getInstance();
        TablePageModel[] page = { TradingPageTest.typedPage("Hub", "MSFT") };
        OrderContext msft = page[0].getRow(0).getContext();
        app.getMarketDataManager().refresh(msft);
        ServerSessionTest.await("quote through the hub", () -> msft.getServices().getSubscriptionHub().getLastData() != null);
        assertEquals(410.2, msft.getServices().getSubscriptionHub().getLastData().getLast(), 1e-9);
    }

    /** The order rows' Check Risk (hotkey or order-row menu) makes the selected orders, with
     * their signed sizes (a sell of 100 is -100), the quick portfolio that the risk feed computes:
     * an option's order with a stock's, each gets its position, the option's on its underlying's risk.
     * Check risk is on from the login (the risk cache setting's default): the account's fills reach
     * the account's portfolio (PRIMARY), whose positions the risk feed computes too. */
    @Test
    void checkRiskOfSelectedOrders() throws Exception {
        TablePageModel page = TradingPageTest.typedPage("Check", "AAPL 261218C190");
        SwingUtilities.invokeAndWait(() -> page.getTable().setValueAt("TSLA", 1, 0));
        ServerSessionTest.await("TSLA quote", () -> TradingPageTest.hasQuote(page, 1));
        OrderContext option = page.getRow(0).getContext();
        OrderContext tsla = page.getRow(1).getContext();
        pelbetec.SellAction sell = new pelbetec.SellAction();
        sell.loadSettings("side=2;qty=100;type=LMT");
        // an order of the option and one of TSLA (the option's order row puts TSLA's at 2)
        for (int row : new int[] { 0, 2 }) {
            int orders = page.getOrders().size();
            SwingUtilities.invokeAndWait(() -> {
                page.getTable().setRowSelectionInterval(row, row);
                pelbetec.HotkeyMatcher.perform(sell, page.getTable());
            });
            ServerSessionTest.await("order row", () -> page.getOrders().size() > orders);
        }
        SwingUtilities.invokeAndWait(() -> {
            page.getTable().setRowSelectionInterval(1, 1);
            page.getTable().addRowSelectionInterval(3, 3);
            pelbetec.HotkeyMatcher.perform(pelbetec.CheckRiskAction.INSTANCE, page.getTable());
        });
        String quick = brabeto.PortfolioRegistry.getInstance().getQuickPnLPortfolio().getName();
        for (OrderContext c : new OrderContext[] { option, tsla }) {
            ContractID id = new ContractID(c.getConid());
            ServerSessionTest.await("checked position of " + c.getSymbol(), () -> JalvaTraRegistry.getInstance().getPosition(id, quick) != null);
            assertEquals(-100.0, JalvaTraRegistry.getInstance().getPosition(id, quick).getPositionSize().doubleValue(), 1e-9);
        }
        // the option's risk is built on its underlying's
        assertEquals(new ContractID(265598), ((app.jalvatra.ContractRisk) JalvaTraRegistry.getInstance()
                .getPosition(new ContractID(option.getConid()), quick).getContractRisk().getUnderlyingRisk()).getContractId());
        // a fill of the account: BUY 100 TSLA becomes PRIMARY's position
        FixOrder buy = TradingPageTest.stockOrder(tsla.getConid(), "TSLA", '1', 100, tsla.getMarketData().getLastPrice());
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().transmit(buy));
        String primary = brabeto.PortfolioRegistry.getInstance().getDefaultPortfolio().getName();
        ContractID held = new ContractID(tsla.getConid());
        ServerSessionTest.await("account's position in PRIMARY", () -> JalvaTraRegistry.getInstance().getPosition(held, primary) != null);
        assertEquals(100.0, JalvaTraRegistry.getInstance().getPosition(held, primary).getPositionSize().doubleValue(), 1e-9);
    }

    /** A contract taken into the analysis asks the closing-volatility cache, whose answer from
     * the price-scan server becomes the volatility of the contract's risk measure. */
    @Test
    void closingVolatilityReachesRiskMeasure() throws Exception {
        TablePageModel page = TradingPageTest.typedPage("Vol", "NVDA");
        ContractID id = new ContractID(page.getRow(0).getContext().getConid());
        pasteIntoAnalysis(page);
        ServerSessionTest.await("closing volatility", () -> var.ClosingVolManager.getInstance().getVolatility(id) != null
                && JalvaTraRegistry.getInstance().getContractRisks().get(id) != null);
        double vol = var.ClosingVolManager.getInstance().getVolatility(id).doubleValue();
        assertTrue(vol > 0 && vol < 1, "annual volatility " + vol);
        ServerSessionTest.await("risk measure volatility", () -> vol == (Double) ((app.jalvatra.ContractRisk) JalvaTraRegistry.getInstance()
                .getContractRisks().get(id)).getRiskMeasure().getExtendedAttribute(RiskMeasureDescriptors.HISTORICAL_VOLATILITY));
    }

    /** Spread Trader from the row menu of a stock on a second page opens the combo window; two options typed in as legs
     * (the second sold once), the stock leg's Ratio emptied (counted as 0: Place with one other leg says
     * "A combo needs two legs") and the options' deltas (0.55, 0.30) give the
     * hedge panel 0.25 per option contract, whose Apply sells 25 shares on the stock leg; Place
     * defines the combo (BAG) with the server, adds its row, which quotes the legs' net price, under
     * the stock's and, once transmitted, the order on it is filled at that price. */
    @Test
    void comboWithDeltaHedgePlacedAndFilled() throws Exception {
        TablePageModel before = TradingPageTest.typedPage("Before", "MSFT"); // a page ahead of the combo's in the page list
        TablePageModel page = TradingPageTest.typedPage("Combo", "AAPL");
        SwingUtilities.invokeAndWait(() -> { // the row's menu (right-click) > Trading Tools > SpreadTrader
            javax.swing.JMenu tools = HotkeyOrderJobsTest.rowMenu(page.getTable(), 0).getTraderMenu();
            for (java.awt.Component item : tools.getMenuComponents())
                if (item instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) item).getText().startsWith("SpreadTrader"))
                    ((javax.swing.JMenuItem) item).doClick();
        });
        jalrorio.ComboPanel combo = (jalrorio.ComboPanel) java.util.Arrays.stream(java.awt.Window.getWindows())
                .filter(w -> w.isShowing() && w instanceof javax.swing.JFrame && TradingPageTest.find((javax.swing.JFrame) w, jalrorio.ComboPanel.class) != null)
                .map(w -> TradingPageTest.find((javax.swing.JFrame) w, jalrorio.ComboPanel.class)).findFirst().get();
        javax.swing.JTable legs = TradingPageTest.find(combo, javax.swing.JTable.class);
        combo.lookUpLeg("AAPL 261218C190");
        ServerSessionTest.await("option leg", () -> legs.getRowCount() == 2);
        SwingUtilities.invokeAndWait(() -> { // the stock's Ratio cell emptied as its editor does: the model holds null
            legs.editCellAt(0, 1);
            ((javax.swing.JTextField) legs.getEditorComponent()).setText("");
            legs.getCellEditor().stopCellEditing();
            button(combo, "Place").doClick();
            assertTrue(HotkeyOrderJobsTest.texts(combo).contains("|A combo needs two legs|"), HotkeyOrderJobsTest.texts(combo));
        });
        combo.lookUpLeg("AAPL 261218C200");
        ServerSessionTest.await("second option leg and hedge panel", () -> legs.getRowCount() == 3
                && TradingPageTest.find(combo, jalrorio.ComboOrderPanel.class) != null);
        SwingUtilities.invokeAndWait(() -> {
            legs.setValueAt(0.55, 1, 3);
            legs.setValueAt(-1, 2, 1);
            legs.setValueAt(0.30, 2, 3);
            jalrorio.UnderlyingPanel hedge = TradingPageTest.find(combo, jalrorio.ComboOrderPanel.class).getSetup().getUnderlyingPanel();
            assertEquals(0.25, hedge.getDelta(), 1e-9);
            java.util.List<jalrorio.NumberField> fields = new java.util.ArrayList<>();
            for (java.awt.Component c : ((java.awt.Container) hedge.getComponent(0)).getComponents()) {
                if (c instanceof jalrorio.NumberField) {
                    fields.add((jalrorio.NumberField) c);
                }
            }
            fields.get(1).setText("190.5");
            button(combo, "Apply").doClick();
        });
        ServerSessionTest.await("hedge on the stock leg", () -> Integer.valueOf(-25).equals(legs.getValueAt(0, 1)));
        int beforeRows = before.getRowCount();
        SwingUtilities.invokeLater(() -> { // the other page's tab shown before Place: the combo still goes to the opener's page
            java.awt.Component view = SwingUtilities.getAncestorOfClass(TabContent.class, before.getTable());
            ((javax.swing.JTabbedPane) SwingUtilities.getAncestorOfClass(javax.swing.JTabbedPane.class, view)).setSelectedComponent(view);
            button(combo, "Place").doClick();
        });
        HotkeyOrderJobsTest.answer(trader.common.tag.TagLabels.TRANSMIT.getText());
        ServerSessionTest.await("combo order filled", () -> page.getOrders().stream()
                .anyMatch(o -> ((FixOrder) o).getContext().isCombo() && ((FixOrder) o).isFilled()));
        OrderContext bag = page.getRow(1).getContext();
        assertEquals("BAG", bag.getSecTypeCode());
        assertEquals(3, bag.legs().size());
        FixOrder filled = (FixOrder) page.getOrders().stream().filter(o -> ((FixOrder) o).getContext().isCombo()).findFirst().get();
        ServerSessionTest.await("combo row quote", () -> bag.getMarketData().hasLastPrice());
        assertEquals(filled.getAvgFillPrice(), bag.getMarketData().getLastPrice(), 1e-9);
        assertEquals(beforeRows, before.getRowCount(), "no combo row on the page shown at Place");
    }

    static javax.swing.JButton button(java.awt.Container in, String text) {
        for (java.awt.Component c : in.getComponents()) {
            javax.swing.JButton found = c instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) c).getText())
                    ? (javax.swing.JButton) c : c instanceof java.awt.Container ? button((java.awt.Container) c, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
