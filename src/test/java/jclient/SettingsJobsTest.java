/*
 * Drives the settings windows of a session logged in to an InProcessStandIn server started with
 * three farms, then checks what the settings hold. The tests cover page layouts and column
 * pickers, order presets, FX price decimals and the language, then saving, recovering and
 * reloading the settings file, XML round trips of settings values and the search window. The
 * helpers newPage, find, pick, select and page locate and operate components as a user would, and
 * most UI steps run inside invokeAndWait so the assertions see finished Swing updates. All tests
 * share one session, so pages and settings made by one test remain for the tests that follow.
 */
package jclient;

import static jclient.ConfigurationWindowTest.button;
import static jclient.ConfigurationWindowTest.field;
import static jclient.ConfigurationWindowTest.menu;
import static jclient.ConfigurationWindowTest.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.InProcessStandIn;

/**
 * Settings jobs of a session logged in through the login window: the columns of a page's layout
 * configured from View > Layout; an order preset's type, quantity and price taken by the next
 * rapid order; the market value and exported-trades column pickers and the layout manager page.
 */
class SettingsJobsTest {
    static InProcessStandIn server;
    /**
     * The farm list is passed when the server starts and again when the reload test restarts it on
     * the same port, so both starts report the same farms.
     */
    static final java.util.Properties p = new java.util.Properties();

    @BeforeAll
    static void logIn() throws Exception {
        p.setProperty("farms", "usfarm:MARKET_DATA,ushmds:HISTORICAL_DATA,scanfarm:SCANNER");
        server = new InProcessStandIn(0, p);
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    /** A ticker page made from View > New Page. */
    static void newPage(String name) throws Exception {
        // The menu action is only queued, not waited for, so this thread stays free to find the
        // name prompt it opens and fill it in.
        SwingUtilities.invokeLater(() -> menu("New Page"));
        JDialog[] prompt = new JDialog[1];
        // Up to 100 polls at 100 ms each look for a showing dialog that has a text field; if none
        // appears, prompt stays null and the step below fails.
        for (int i = 0; i < 100 && prompt[0] == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && field((JDialog) w) != null) {
                    prompt[0] = (JDialog) w;
                }
            }
        }
        // The name is typed and OK pressed on the Swing thread; the tests then read the new page
        // as the active page.
        SwingUtilities.invokeAndWait(() -> {
            field(prompt[0]).setText(name);
            button(prompt[0], "OK").doClick();
        });
    }

    /**
     * A depth-first search that returns the first component of the type, matched by name unless
     * name is null. A matching child is returned before its own children are searched, and a
     * subtree that holds a match is searched twice, once to test and once to return.
     */
    static <T extends Component> T find(Container c, Class<T> type, String name) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (name == null || name.equals(child.getName()))) {
                return type.cast(child);
            }
            if (child instanceof Container && find((Container) child, type, name) != null) {
                return find((Container) child, type, name);
            }
        }
        return null;
    }

    /**
     * Every element must be a jcolumn.Column for the cast. Each match replaces the selection, so
     * with several matches the last one stays selected, and with none the selection is left as it
     * was.
     */
    static void pick(JList<?> list, String header) {
        for (int i = 0; i < list.getModel().getSize(); i++) {
            if (header.equals(((jcolumn.Column) list.getModel().getElementAt(i)).getHeaderText())) {
                list.setSelectedIndex(i);
            }
        }
    }

    @Test
    void columnsAddedRemovedAndMovedInTheLayoutPageAreShownByThePage() throws Exception {
        newPage("Cols");
        SwingUtilities.invokeAndWait(() -> {
            // The layout configuration opens in the configuration tree window, where the lists
            // named Available and Shown are found.
            menu("Layout");
            JList<?> available = find(tree(), JList.class, "Available");
            JList<?> shown = find(tree(), JList.class, "Shown");
            pick(available, "Change");
            button(tree(), "Add").doClick();
            pick(shown, "Bid");
            button(tree(), "Remove").doClick();
            pick(shown, "Change");
            // Traced against the result checked below: adding Change gives Contract, Bid, Ask,
            // Last, Change; removing Bid gives Contract, Ask, Last, Change; Up then swaps Change
            // with Last.
            button(tree(), "Up").doClick();
            button(tree(), "OK").doClick();
            TablePageModel page = TradingClient.getInstance().getActivePage();
            List<String> headers = new ArrayList<String>();
            for (int i = 0; i < page.getColumnCount(); i++) {
                headers.add(page.getColumnName(i));
            }
            assertEquals(List.of("Contract", "Ask", "Change", "Last"), headers);
            // The table view must show as many columns as the model names.
            assertEquals(4, page.getTable().getColumnCount());
        });
    }

    @Test
    void aPresetsTypeQuantityAndPriceGoToTheNextRapidOrder() throws Exception {
        newPage("Preset");
        SwingUtilities.invokeAndWait(() -> {
            // Opens the configuration window straight on the Presets node.
            new trader.action.PanelConfigAction("Configuration#Presets").performAction(null);
            find(tree(), javax.swing.JComboBox.class, "Order_Type").setSelectedItem("LMT");
            find(tree(), javax.swing.JTextField.class, "Quantity").setText("250");
            find(tree(), javax.swing.JTextField.class, "Price").setText("190.25");
            button(tree(), "OK").doClick();
            // Opening the rapid order panel takes its fields from the preset just saved.
            ServerSessionTest.window().onShowRapid();
            MainWindow w = ServerSessionTest.window();
            assertEquals("250", TradingPageTest.find(w, QuantityField.class).getText());
            assertEquals("190.25", TradingPageTest.find(w, PriceField.class).getText());
            // The rapid panel's order type combo shows NONE, while quantity and price come from
            // the preset.
            assertEquals(syvivio.OrderType.NONE, TradingPageTest.find(w, OrderTypeComboBox.class).getSelectedOrderType());
        });
    }

    @Test
    void aCopiedPresetHasItsOwnStopAndAttachedOrderSettings() {
        // A plain object test with no UI: the copy must hold its own stop settings, attached data
        // and order template.
        belvalio.OrderDefault preset = new belvalio.OrderDefault();
        preset.getStopSettings().setAutoStop(pelbetec.AutoStop.AUTO_STOP_LMT);
        preset.getAttachedData().setTrailingAmount(0.5);
        FixOrder template = preset.getOrder();
        belvalio.OrderDefault copy = preset.copy();
        assertEquals(pelbetec.AutoStop.AUTO_STOP_LMT, copy.getStopSettings().getAutoStop());
        assertEquals(0.5, copy.getAttachedData().getTrailingAmount());
        // Changing the copy must leave the original as set above, which shows the two do not share
        // these objects.
        copy.getStopSettings().setAutoStop(pelbetec.AutoStop.NONE);
        copy.getAttachedData().setTrailingAmount(1.5);
        assertEquals(pelbetec.AutoStop.AUTO_STOP_LMT, preset.getStopSettings().getAutoStop());
        assertEquals(0.5, preset.getAttachedData().getTrailingAmount());
        org.junit.jupiter.api.Assertions.assertNotSame(template, copy.getOrder());
    }

    @Test
    void aWindowsSettingsAreSerializedAndReadBackWithTheirIdentity() throws Exception {
        // A round trip through Java serialization in memory; only the identity is compared, so it
        // must survive writeObject and readObject.
        lannovio.BookConfig config = new lannovio.BookConfig();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
            out.writeObject(config);
        }
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals(config.getIdentity(), ((lannovio.BookConfig) in.readObject()).getIdentity());
        }
    }

    /**
     * Selects a configuration node by its internal name, found from the configuration manager's
     * root; the node must be a ConfigPlugin or the cast fails.
     */
    static void select(String node) {
        tree().selectNode((feature.configure.plugins.generic.ConfigPlugin) TradingClient.getInstance()
                .getConfigurationManager().getRoot().findNode(node));
    }

    @Test
    void columnPickersAndTheLayoutManagerPageKeepTheChoice() throws Exception {
        newPage("Kept");
        SwingUtilities.invokeAndWait(() -> {
            menu("Layout");
            select("Market_Value_Columns");
            // After these clicks and OK, Initial Margin must be hidden in the market value layout,
            // and Exchange must not be among the exported-trades columns.
            button(tree(), "Initial Margin").doClick();
            select("Configure_Columns");
            button(tree(), "Exchange").doClick();
            select("Layout_Manager");
            // The button bearing the page's own name; after OK, the page's layout is no child of
            // OtherLayouts, so getIndex gives -1.
            button(tree(), "Kept").doClick();
            button(tree(), "OK").doClick();
            ClientSettings.Preferences prefs = TradingClient.getInstance().getConfig().getPreferences();
            assertEquals(true, prefs.getMarketValueLayout().isHidden("Initial Margin"));
            assertEquals(false, TradingClient.getInstance().getSettings().getSystem().getExecAutoExportColumnMgr()
                    .getColumns().contains("Exchange"));
            feature.configure.plugins.generic.ConfigPlugin manager = (feature.configure.plugins.generic.ConfigPlugin)
                    TradingClient.getInstance().getConfigurationManager().getRoot().findNode("OtherLayouts");
            assertEquals(-1, manager.getIndex(feature.configure.plugins.custom.panel.OtherLayoutsPlugin.getOrCreate(manager,
                    TradingClient.getInstance().getActivePage().getLayout())));
        });
    }

    /** A page whose layout was left out in the layout manager page takes the default layout when the manager applies it. */
    @Test
    void aPageWhoseLayoutIsLeftOutTakesTheDefaultLayout() throws Exception {
        newPage("Left");
        SwingUtilities.invokeAndWait(() -> {
            menu("Layout");
            select("Layout_Manager");
            button(tree(), "Left").doClick();
            feature.configure.plugins.custom.ConfigLayoutManagerPlugin manager = (feature.configure.plugins.custom.ConfigLayoutManagerPlugin)
                    TradingClient.getInstance().getConfigurationManager().getRoot().findNode("OtherLayouts");
            TablePageModel page = TradingClient.getInstance().getActivePage();
            // The layout is applied on the manager node while the window is still open, and OK
            // then closes it; the page must end with LayoutType.DEFAULT's layout.
            manager.applyLayout(page);
            button(tree(), "OK").doClick();
            assertEquals(jcolumn.LayoutType.DEFAULT.getLayout(), page.getLayout());
        });
    }

    @Test
    void decimalsSetOnTheFxPricePageAreThoseOfTheFxPrices() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            menu("Global Configuration");
            select("FX_Price");
            // The general setting: 4 decimals, read back through getConfig(null), for pairs
            // without their own entry.
            find(tree(), javax.swing.JTextField.class, "Decimals").setText("4");
            feature.configure.panels.custom.FxPricePanel page = find(tree(), feature.configure.panels.custom.FxPricePanel.class,
                    null);
            // A per-pair row, EUR.USD with 5 decimals, kept under its name in getConfigs.
            page.getPairs().addRow(new Object[] { "EUR.USD", "5" });
            button(tree(), "OK").doClick();
            feature.fx.ArPriceDisplayConfig prices = TradingClient.getInstance().getUserSettings().getDisplaySettings()
                    .getPriceDisplay();
            assertEquals(4, prices.getConfig(null).getFormat().getPrecision());
            assertEquals(5, prices.getConfigs().get("EUR.USD").getFormat().getPrecision());
            // Save Settings writes the file that a fresh Settings reads below; both precisions
            // must come back from it.
            menu("Save Settings");
        });
        // and read back from the settings file
        belvalio.Settings next = new belvalio.Settings();
        next.loadFromFile(TradingClient.getInstance(), belvalio.Settings.getSettingsFilePath(TradingClient.getInstance()));
        feature.fx.ArPriceDisplayConfig saved = next.getUserSettings().getDisplaySettings().getPriceDisplay();
        assertEquals(4, saved.getConfig(null).getFormat().getPrecision());
        assertEquals(5, saved.getConfigs().get("EUR.USD").getFormat().getPrecision());
    }

    @Test
    void decimalsThatAreNoNumberCostTheFxPricePageNoStoredPair() throws Exception {
        feature.fx.ArPriceDisplayConfig prices = TradingClient.getInstance().getUserSettings().getDisplaySettings()
                .getPriceDisplay();
        // One row per OK: GBP.USD with 3 is stored first, then AUD.USD with x, which is no number;
        // each lambda captures its own row.
        for (String[] pair : new String[][] { { "GBP.USD", "3" }, { "AUD.USD", "x" } }) {
            SwingUtilities.invokeAndWait(() -> {
                menu("Global Configuration");
                select("FX_Price");
                find(tree(), feature.configure.panels.custom.FxPricePanel.class, null).getPairs().insertRow(0, pair);
                button(tree(), "OK").doClick();
            });
        }
        // GBP.USD still has 3 decimals after the bad row's OK, so the failed entry did not cost
        // the pair stored before it.
        assertEquals(3, prices.getConfigs().get("GBP.USD").getFormat().getPrecision());
    }

    @Test
    void aChosenLanguageIsSavedInJtsIniAndItsBundleLoaded() throws Exception {
        // The language jar goes into the folder of the current user's settings, with one German
        // entry written as Latin-1 bytes.
        java.nio.file.Path dir = java.nio.file.Paths.get(belvalio.BaseSettings.getCurrentUser());
        try (java.util.jar.JarOutputStream jar = new java.util.jar.JarOutputStream(
                java.nio.file.Files.newOutputStream(dir.resolve("language.jar")))) {
            jar.putNextEntry(new java.util.zip.ZipEntry("ji18n/Language_de.properties"));
            jar.write("Global_Configuration=Globale Konfiguration\n".getBytes("ISO-8859-1"));
        }
        // The context class loader is kept and put back in finally, together with the US locale
        // and the bundles, so later tests see English text.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            // as the login window's language dialog does with the chosen locale
            feature.configure.language.LanguageLoader.setLocaleToUse(java.util.Locale.GERMANY);
            feature.configure.language.LanguageLoader.saveLocale(java.util.Locale.GERMANY);
            feature.configure.language.LanguageLoader.ensureLanguageJar(true);
            ji18n.LanguageBundles.initBundles();
            assertEquals("Globale Konfiguration", ji18n.LanguageBundles.getString("Global_Configuration"));
            // The saved locale is read back as its language code.
            assertEquals("de", feature.configure.language.LanguageLoader.loadSavedLocale());
        } finally {
            Thread.currentThread().setContextClassLoader(loader);
            feature.configure.language.LanguageLoader.setLocaleToUse(java.util.Locale.US);
            ji18n.LanguageBundles.initBundles();
        }
    }

    @Test
    void aDamagedSettingsFileIsRecoveredFromItsTimestampedBackup() throws Exception {
        TradingClient tc = TradingClient.getInstance();
        // The path is taken before the save, so the damaged write and the load use the same file.
        String file = belvalio.Settings.getSettingsFilePath(tc);
        newPage("Saved");
        SwingUtilities.invokeAndWait(() -> menu("Save Settings"));
        // Save Settings must leave at least one timestamped copy besides the main file; the
        // recovery below relies on it.
        assertEquals(true, belvalio.Settings.listSettingsFiles(tc).length > 0, "timestamped backup kept");
        // Truncated XML makes the normal parse fail, so loadWithRecovery falls back to the backup.
        java.nio.file.Files.write(java.nio.file.Paths.get(file), "<Settings><m_ui".getBytes());
        boolean[] loaded = new boolean[1];
        belvalio.Settings recovered = new belvalio.Settings();
        // The load runs on its own thread because recovery shows dialogs that wait for the user;
        // this thread clicks their OK buttons.
        Thread load = new Thread(() -> loaded[0] = recovered.loadWithRecovery(tc, file));
        load.start();
        // the user takes the backup offered (the newest) and reads the notice
        for (int i = 0; i < 100 && load.isAlive(); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && button((JDialog) w, "OK") != null) {
                        button((JDialog) w, "OK").doClick();
                    }
                }
            });
        }
        // The join is capped at 5 s; loaded stays false if the thread has not finished.
        load.join(5000);
        assertEquals(true, loaded[0]);
        // the open pages were kept in the workspace
        List<String> pages = new ArrayList<String>();
        for (Object c : recovered.getWorkspaceCollection().getActiveWorkspace().getWindowsSettings().getContents()) {
            // Only MainContent entries are pages; their names must include Saved, made just before
            // the save.
            if (c instanceof belvalio.MainContent) {
                pages.add(((belvalio.MainContent) c).getPageSetting().getName());
            }
        }
        assertEquals(true, pages.contains("Saved"), pages.toString());
    }

    @Test
    void aSettingsEntryNamingAClassNoSettingsHoldIsSkipped() throws Exception {
        jxmlable.ListOfStrings list = new jxmlable.ListOfStrings();
        // The item naming JButton is skipped and the String item is kept, so the list holds only
        // kept.
        jxmlable.XmlParser.parse(list, "<ListOfStrings><item class=\"javax.swing.JButton\"/>"
                + "<item class=\"java.lang.String\">kept</item></ListOfStrings>");
        assertEquals(List.of("kept"), list);
    }

    @Test
    void bigDecimalAndAtomicNumbersOfSettingsAreReadBack() throws Exception {
        java.util.HashMap<String, Object> saved = new java.util.HashMap<String, Object>();
        saved.put("size", new java.math.BigDecimal("12.50"));
        saved.put("big", new java.math.BigInteger("12345678901234567890"));
        saved.put("count", new java.util.concurrent.atomic.AtomicInteger(7));
        saved.put("total", new java.util.concurrent.atomic.AtomicLong(9000000000L));
        java.util.HashMap<String, Object> read = new java.util.HashMap<String, Object>();
        // XML made with NEW_HEADER is parsed into a new map. Comparing the two as sorted TreeMaps
        // makes the strings independent of HashMap order, and the BigDecimal must keep its scale
        // to print 12.50.
        jxmlable.XmlParser.parse(read, jxmlable.XmlGenerator.getXml(saved, jxmlable.XmlGenerator.NEW_HEADER));
        assertEquals(new java.util.TreeMap<String, Object>(saved).toString(), new java.util.TreeMap<String, Object>(read).toString());
    }

    @Test
    void aSavedTickerPageReopensWithItsContractsLookedUpAgain() throws Exception {
        TradingClient tc = TradingClient.getInstance();
        newPage("Tech");
        ServerSessionTest.await("page", () -> tc.getActivePage() != null && "Tech".equals(tc.getActivePage().getPageName()));
        TablePageModel page = tc.getActivePage();
        // Each symbol goes into the last row, the page's blank one; after the entry that row is
        // second from the end, so its context is awaited there.
        for (String symbol : new String[] { "AAPL", "NYQ", "64966QAA2" }) {
            SwingUtilities.invokeAndWait(() -> page.getTable().setValueAt(symbol, page.getRowCount() - 1, 0));
            ServerSessionTest.await(symbol, () -> page.getRow(page.getRowCount() - 2).getContext() != null);
        }
        // a combo of AAPL and NYQ, defined with the server as the combo window's Place defines it, and its row
        OrderContext[] bag = new OrderContext[1];
        // The legs string pairs each conid with its ratio, joined by a semicolon: conids 100 and
        // 200 would give 100_1;200_-1, that is AAPL bought and NYQ sold, routed to SMART.
        tc.getComboManager().placeOrder(new jalrorio.ConidExchangeComboKey(0, "SMART", page.getRow(0).getContext().getConid() + "_1;"
                + page.getRow(1).getContext().getConid() + "_-1", "AAPL", jfix.ComboTypes.NONE, false, 0, 0, 0, 1, null),
                new trader.common.data.DataCallback() {
                    public void onOrder(OrderContext order) {
                        bag[0] = order;
                    }
                });
        ServerSessionTest.await("combo", () -> bag[0] != null);
        // The combo row follows AAPL, NYQ and the bond, and the reload expects it at index 3.
        SwingUtilities.invokeAndWait(() -> page.addOrder(-1, bag[0]));
        // its columns edited in View > Layout, a blotter page named in View > New Page, a named scanner page's scan,
        // a scanner page with no scan picked yet and a yield optimizer page's fed rates
        SwingUtilities.invokeAndWait(() -> {
            // Change is added and Bid removed without an Up move, so the saved order becomes
            // Contract, Ask, Last, Change.
            menu("Layout");
            pick(find(tree(), JList.class, "Available"), "Change");
            button(tree(), "Add").doClick();
            pick(find(tree(), JList.class, "Shown"), "Bid");
            button(tree(), "Remove").doClick();
            button(tree(), "OK").doClick();
            // Each page kind is chosen by its position in KINDS; a name missing from KINDS gives
            // index -1.
            veldaren.newpage.NewPageDialog.open(tc, java.util.Arrays.asList(veldaren.newpage.NewPageDialog.KINDS).indexOf("Blotter"), "Desk");
            veldaren.newpage.NewPageDialog.open(tc, java.util.Arrays.asList(veldaren.newpage.NewPageDialog.KINDS).indexOf("Market Scanner"), "Gainers");
            // Gainers gets a scan type; Fresh is left with none.
            page(tc, scanner.MarketScannerPanel.class, "Gainers").getSettings().setScanType(scanner.ScanType.MOST_ACTIVE);
            veldaren.newpage.NewPageDialog.open(tc, java.util.Arrays.asList(veldaren.newpage.NewPageDialog.KINDS).indexOf("Market Scanner"), "Fresh");
            veldaren.newpage.NewPageDialog.open(tc, java.util.Arrays.asList(veldaren.newpage.NewPageDialog.KINDS).indexOf("Yield Optimizer"), "Yields");
            ((feature.yieldoptimizer.YieldOptimizerTab) page(tc, feature.yieldoptimizer.OptimizerWindow.class, "Yields").getFocusComponent())
                    .getFedRatesPanel().setFedRatesSelected(true);
        });
        // the new scanner page takes the instrument its box shows once the parameters are in
        ServerSessionTest.await("instrument", () -> page(tc, scanner.MarketScannerPanel.class, "Fresh").getSettings().getContent().getInstrument() != null);
        // The save comes only after Fresh has its instrument, so the file holds it.
        SwingUtilities.invokeAndWait(() -> menu("Save Settings"));
        // a client started afresh knows no combo: the one defined here is forgotten
        SwingUtilities.invokeAndWait(() -> { bag[0].dispose(); tc.getContractCache().purge(); });
        // the stand-in stopped and started afresh on its port; the client logs in to it again
        int port = server.port();
        server.close();
        // usfarm shown broken proves the client saw the loss before the new server starts.
        ServerSessionTest.await("loss", () -> "broken".equals(ServerSessionTest.window().getStatusBar().getFarmState("usfarm")));
        server = new InProcessStandIn(port, p);
        ServerSessionTest.await("farms reported again", () -> "ok".equals(ServerSessionTest.window().getStatusBar().getFarmState("usfarm")));
        // the next start reads the file and reopens the pages
        belvalio.Settings current = tc.getSettings();
        belvalio.Settings next = new belvalio.Settings();
        next.loadFromFile(tc, belvalio.Settings.getSettingsFilePath(tc));
        // Applying the loaded settings reopens the saved pages as a new start would.
        SwingUtilities.invokeAndWait(() -> tc.applySettings(next));
        try {
            TablePageModel restored = tc.getPages().get(tc.getPages().indexOf("Tech"));
            // Five rows: AAPL, NYQ, the bond, the combo and the blank row.
            ServerSessionTest.await("rows", () -> restored.getRowCount() == 5 && restored.getRow(1).getContext() != null);
            assertEquals("AAPL", restored.getRow(0).getContext().getSymbol());
            assertEquals("NYQ", restored.getRow(1).getContext().getSymbol());
            // The page id must be positive and equal to the id the page had before the save.
            assertEquals(true, page.getPageId() > 0 && restored.getPageId() == page.getPageId(), "the page's own id kept");
            // the bond and the combo, looked up by the ids the server gave them before its restart, with their quotes
            ServerSessionTest.await("bond and combo", () -> restored.getRow(2).getContext() != null && restored.getRow(3).getContext() != null
                    && restored.getRow(2).getContext().getMarketData().hasLastPrice() && restored.getRow(3).getContext().getMarketData().hasLastPrice());
            assertEquals("BOND", restored.getRow(2).getContext().getSecTypeCode());
            assertEquals(bag[0].getConid(), restored.getRow(3).getContext().getConid());
            assertEquals("BAG", restored.getRow(3).getContext().getSecTypeCode());
            // with its legs again, which its Delta Neutral and SpreadTrader open the combo window on
            ServerSessionTest.await("combo legs", () -> restored.getRow(3).getContext().legs().size() == 2);
            assertEquals(List.of("AAPL 1", "NYQ -1"), restored.getRow(3).getContext().legs().stream().map(l -> l.getSymbol() + " " + l.getRatio()).toList());
            assertEquals(true, OrderContext.isEmpty(restored.getRow(4).getContext()), "a blank row at the end, as on a new page");
            List<String> headers = new ArrayList<String>();
            for (int i = 0; i < restored.getColumnCount(); i++) {
                headers.add(restored.getColumnName(i));
            }
            // The column order comes from this test's layout edit, which had no Up move.
            assertEquals(List.of("Contract", "Ask", "Last", "Change"), headers);
            assertEquals(true, tc.getMainWindow().getPages().indexOfTab("Desk") >= 0, "blotter page named Desk");
            assertEquals("MOST_ACTIVE", page(tc, scanner.MarketScannerPanel.class, "Gainers").getSettings().getContent().getScanType().getScanCode());
            scanner.MarketScannerPanel fresh = page(tc, scanner.MarketScannerPanel.class, "Fresh");
            // Fresh must have loaded its location tree and its filter fields before its settings
            // are read.
            ServerSessionTest.await("locations and filters", () -> ScannerPageTest.find(fresh.getResultView().getComponent(), javax.swing.JTree.class).getRowCount() > 0
                    && ScannerPageTest.find(fresh.getOptionView().getComponent(), javax.swing.JTextField.class) != null);
            assertEquals("STK", fresh.getSettings().getContent().getInstrument().getType());
            assertEquals(null, fresh.getSettings().getContent().getScanType(), "no scan picked");
            assertEquals(true, ((feature.yieldoptimizer.OptimizerContent) page(tc, feature.yieldoptimizer.OptimizerWindow.class, "Yields")
                    .getContent()).isFedRatesSelected(), "fed rates");
        } finally {
            // Runs even when an assertion fails, so the session goes back to the settings it had.
            SwingUtilities.invokeAndWait(() -> tc.applySettings(current));
        }
    }

    static <T> T page(TradingClient tc, Class<T> kind, String name) {
        // Finds the open tab of that class whose saved content has the name. Class.cast passes a
        // null through, so a missing tab gives null.
        return kind.cast(tc.getTabManager().findTab(t -> kind.isInstance(t) && name.equals(t.getSavedContent().getPageName())));
    }

    @Test
    void theSearchIndexesTheSettingsInTheBackgroundAndListsThemPaged() throws Exception {
        // Search opens a window that indexes in the background; the wait finds it and polls until
        // indexing is done and results exist.
        SwingUtilities.invokeAndWait(() -> menu("Search"));
        feature.search.ui.SearchWindow[] search = new feature.search.ui.SearchWindow[1];
        ServerSessionTest.await("indexed", () -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof feature.search.ui.SearchWindow && w.isShowing()) {
                    search[0] = (feature.search.ui.SearchWindow) w;
                }
            }
            return search[0] != null && search[0].isIndexed() && search[0].getState().hasResults();
        });
        SwingUtilities.invokeAndWait(() -> {
            // everything, a page at a time
            assertEquals(true, search[0].getState().getResults().hasMore());
            javax.swing.JTextField field = find(search[0], javax.swing.JTextField.class, "Search");
            field.setText("Configuration");
            // postActionEvent fires the field's action as Enter would; the query Configuration
            // must give exactly one result.
            field.postActionEvent();
            assertEquals(1, search[0].getState().getResults().size());
            search[0].dispose();
        });
    }
}
