/*
 * Runs a logged-in client session against an in-process server that offers a market data farm and
 * a scanner farm, and drives the market scanner page through its main uses. The tests run in the
 * order set by @Order, not in declaration order, and they share static state. page is opened in
 * order 2, used through order 8 and closed there, and first keeps the blank page from order 9 so
 * that order 10 can tell its own page apart. Each UI change runs on the event thread, and results
 * are polled with await because the client answers asynchronously. The find, button, label and
 * collect helpers walk Swing component trees depth first to reach controls the tests hold no
 * reference to.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import belvalio.ScannerContent;
import scanner.ScanResultRow;
import scanner.MarketScannerPanel;
import scanner.ScanManager;
import scanner.ScanParameterResponse;
import standin.InProcessStandIn;
import trader.tab.TabPlacement;

/** The market scanner page of a session logged in through the login window, against the stand-in server. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ScannerPageTest {
    /**
     * Started in logIn and closed in stop; every test talks to this one server and session.
     */
    static InProcessStandIn server;
    /**
     * Set only as a side effect of the await lambda in order 2, so it stays null if that test has
     * not run, and orders 3 to 8 all depend on it.
     */
    static MarketScannerPanel page;
    /**
     * A one-element array so that the lambda in order 9 can assign it; order 10 uses it to skip
     * that page when it looks for its own.
     */
    static final MarketScannerPanel[] first = new MarketScannerPanel[1];

    @BeforeAll
    static void logIn() throws Exception {
        Properties p = new Properties();
        // Each entry is a farm name and its kind; scanfarm is the farm that order 6 takes down and
        // brings back.
        p.setProperty("farms", "usfarm:MARKET_DATA,scanfarm:SCANNER");
        server = new InProcessStandIn(0, p);
        // Logs in through ServerSessionTest's routine, so App.getInstance() in every test refers
        // to this session.
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    /**
     * Delegates the polling to ServerSessionTest.await; the text names the condition being waited
     * for.
     */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        ServerSessionTest.await(what, condition);
    }

    @Test
    @Order(1)
    void scannerServiceAtStartMakesTheScannerAvailable() throws Exception {
        // With availability then forced off, a newly opened scanner page is expected to show a
        // popup in the window's layered pane.
        await("scanner available", () -> App.getInstance().getScannerAccess().isAvailable());
        // as for a session without the service: a new page shows its welcome
        App.getInstance().getScannerAccess().setAvailable(false);
        SwingUtilities.invokeAndWait(() -> App.getInstance().getTabManager().openTab(true, new ScannerContent(), TabPlacement.DEFAULT));
        // The lambda runs on each poll, so the popup must both exist and be showing before the
        // wait ends.
        await("welcome", () -> find(ServerSessionTest.window().getLayeredPane(), feature.ui.popup.PopupPanel.class) != null
                && find(ServerSessionTest.window().getLayeredPane(), feature.ui.popup.PopupPanel.class).isShowing());
        // Availability is restored and the page removed, so that later tests see the scanner as
        // available and findTab in order 2 finds only the page that order 2 opens.
        App.getInstance().getScannerAccess().setAvailable(true);
        SwingUtilities.invokeAndWait(() -> App.getInstance().getMainWindow().removePage(
                (MarketScannerPanel) App.getInstance().getTabManager().findTab(t -> t instanceof MarketScannerPanel)));
    }

    @Test
    @Order(2)
    void mostActiveScanFillsThePageWithRankedRows() throws Exception {
        ScanManager manager = App.getInstance().getScanManager();
        // The first call is made on the event thread, and the await then polls the same getter
        // until it reports data.
        SwingUtilities.invokeAndWait(() -> manager.getParameters(null));
        await("parameters", () -> manager.getParameters(null).hasData());
        ScanParameterResponse params = manager.getParameters(null);
        // The instrument and scan type are looked up by code in the received parameters; max items
        // of 3 matches the three rows awaited below.
        ScannerContent content = new ScannerContent();
        content.setInstrument(params.getInstrumentList().findByCode("STK"));
        content.setScanType(params.getScanTypeList().findByCode("MOST_ACTIVE"));
        content.setLocationCode("STK.US.MAJOR");
        content.setMaxItems(3);
        content.setPageName("TopGainers");
        SwingUtilities.invokeAndWait(() -> App.getInstance().getTabManager().openTab(true, content, TabPlacement.DEFAULT));
        // The assignment inside the condition stores the opened page in the static field for the
        // tests that follow.
        await("page open", () -> (page = (MarketScannerPanel) App.getInstance().getTabManager()
                .findTab(t -> t instanceof MarketScannerPanel)) != null);
        // Refresh Scan, as the user presses it: the stand-in ranks its three most traded listed stocks
        SwingUtilities.invokeAndWait(() -> page.getToolbarHelper().actionPerformed(null));
        await("ranked rows", () -> page.getContentTable().getRowCount() == 3);
        // Orders 4 and 5 check this same contract id, so all three tests depend on the ranking
        // order of row 0.
        assertEquals(76792991, ((ScanResultRow) page.getContentTable().getRowAt(0)).getScanContract().getContractId());
        // the headlines of the looked-up results join the news feed, but open no News page
        await("headlines", () -> feature.rss.ItemLauncher.DEFAULT_SOURCE.getNews().size() > 0);
        // An empty task queued and waited for lets any tab additions still queued on the event
        // thread run before the News check.
        SwingUtilities.invokeAndWait(() -> { });
        // indexOfTab returns -1 when no tab has that title.
        assertEquals(-1, App.getInstance().getMainWindow().getPages().indexOfTab("News"));
        // a named page (as restored with its scan) is listed by its name in Global Configuration > Pages
        java.util.List<String> nodes = pageNodes();
        assertTrue(nodes.contains("TopGainers"), nodes.toString());
    }

    /** The labels of Global Configuration > Pages, as the window opened from the View menu lists them. */
    static java.util.List<String> pageNodes() throws Exception {
        // The labels are copied into a plain list inside the event-thread task, so the caller can
        // read them after the window is closed.
        java.util.List<String> labels = new java.util.ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            ConfigurationWindowTest.menu("Global Configuration");
            // Each node is cast to ConfigPlugin to read its label; a node of another type would
            // throw.
            for (Object node : feature.configure.plugins.custom.ConfigPagesPlugin.getConfigPages())
                labels.add(((feature.configure.plugins.generic.ConfigPlugin) node).getLabel());
            // Closing the tree leaves no configuration window open for later tests.
            ConfigurationWindowTest.tree().close();
        });
        return labels;
    }

    @Test
    @Order(3)
    void rankedRowsShowTheirSymbolAndLastPrice() throws Exception {
        // String.valueOf turns a null cell into "null" and avoids an exception while the row is
        // still being filled.
        await("symbol", () -> String.valueOf(page.getScannerTable().getValueAt(0, 0)).startsWith("TSLA"));
        // Double.equals matches only a Double holding exactly 240.0, so the wait keeps going while
        // the cell is empty or holds another type.
        await("last", () -> Double.valueOf(240.0).equals(page.getScannerTable().getValueAt(0, 1)));
    }

    @Test
    @Order(4)
    void orderHotkeyOnAScannerRowIsRefused() throws Exception {
        // A one-element array lets the event-thread task hand its result back to the test thread.
        boolean[] took = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            // Binds Ctrl+B to a buy action, selects the first scanner row, then sends a
            // key-pressed event whose source is the scanner table.
            App.getInstance().getHotkeyMgr().addHotkey(new pelbetec.Hotkey(new pelbetec.HotkeyKeyEvent(
                    java.awt.event.KeyEvent.VK_B, java.awt.event.InputEvent.CTRL_DOWN_MASK), new pelbetec.BuyAction()));
            page.getScannerTable().setRowSelectionInterval(0, 0);
            took[0] = App.getInstance().getHotkeyMgr().processKeyEvent(new java.awt.event.KeyEvent(page.getScannerTable(),
                    java.awt.event.KeyEvent.KEY_PRESSED, 0, java.awt.event.InputEvent.CTRL_DOWN_MASK, java.awt.event.KeyEvent.VK_B,
                    java.awt.event.KeyEvent.CHAR_UNDEFINED));
        });
        // The manager must consume the key, yet the next check requires that no order exists for
        // row 0's contract: the key is taken but nothing is placed.
        assertTrue(took[0]);
        // Orders without a context are skipped, so that they cannot throw here.
        assertTrue(App.getInstance().getOrderManager().getAllOrders().stream()
                .noneMatch(o -> o.getContext() != null && o.getContext().getConid() == 76792991));
    }

    @Test
    @Order(5)
    void scannerRowsDraggedOntoAPageAreAddedToIt() throws Exception {
        TablePageModel[] target = new TablePageModel[1];
        SwingUtilities.invokeAndWait(() -> {
            // The target page is created and added on the event thread before the drop.
            target[0] = TablePageModel.create("Drop", App.getInstance().getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            App.getInstance().getPageManager().addPage(target[0], null, new belvalio.MainContent(), TabPlacement.DEFAULT);
            // Rows 0 to 1 are selected, which is why two rows are expected at the target.
            page.getScannerTable().setRowSelectionInterval(0, 1);
            // A private clipboard carries the exported data, so the system clipboard is not
            // touched; the drop is then simulated through importData.
            java.awt.datatransfer.Clipboard drag = new java.awt.datatransfer.Clipboard("drag");
            page.getScannerTable().getTransferHandler().exportToClipboard(page.getScannerTable(), drag, javax.swing.TransferHandler.COPY);
            javax.swing.JTable table = target[0].getTable();
            assertTrue(table.getTransferHandler().importData(new javax.swing.TransferHandler.TransferSupport(table, drag.getContents(null))));
        });
        assertEquals(2, target[0].getRowCount());
        // The target's first row has row 0's contract, so the dropped rows keep the scanner's
        // order.
        assertEquals(76792991, target[0].getRow(0).getContext().getConid());
    }

    @Test
    @Order(6)
    void hidingThePageOrLosingTheScannerFarmStopsTheScanAndItRunsAgain() throws Exception {
        javax.swing.JComponent view = page.getTabView().getComponent();
        // The tabbed pane is found as an ancestor of the page's view; selecting its first tab
        // takes the page out of view, and the page is expected to stay subscribed while it stops
        // scanning.
        javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) SwingUtilities.getAncestorOfClass(javax.swing.JTabbedPane.class, view);
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(0));
        await("suspended", () -> page.getSettings().isSubscribed() && !page.getSettings().isScanning());
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedComponent(view));
        await("resumed", () -> page.getSettings().isScanning());
        // the console's farm scanfarm down, then up: the page shows the loss, then its scan's rows again
        server.farm("scanfarm", false);
        await("loss shown", () -> label(view, "Disconnected from the historical data server.") != null
                && page.getContentTable().getRowCount() == 0 && !App.getInstance().getScannerAccess().isAvailable());
        server.farm("scanfarm", true);
        // label matches by substring, so "Disconnected" covers the whole message; three rows mean
        // the scan has run again.
        await("scan runs again", () -> label(view, "Disconnected") == null && page.getContentTable().getRowCount() == 3);
    }

    @Test
    @Order(7)
    void aMinimumAboveItsMaximumGivesTheValidationErrorAndAValidRangeFiltersTheRows() throws Exception {
        // collect lists text fields depth first, and the first two found are taken as the minimum
        // and maximum.
        java.util.List<javax.swing.JTextField> fields = new java.util.ArrayList<>();
        collect(page.getOptionView().getComponent(), fields);
        javax.swing.JTextField min = fields.get(0), max = fields.get(1);
        SwingUtilities.invokeAndWait(() -> {
            min.setText("100");
            max.setText("50");
            // leave calls the focus listeners directly, so validation runs without moving real
            // focus.
            leave(max);
        });
        await("validation error", () -> label(page.getTabView().getComponent(), "Invalid range") != null);
        SwingUtilities.invokeAndWait(() -> {
            max.setText("200");
            leave(max);
            // 100 to 200 is a valid range, and the refresh is expected to leave a single row, with
            // the contract id checked below.
            page.getToolbarHelper().actionPerformed(null);
        });
        await("filtered rows", () -> page.getContentTable().getRowCount() == 1
                && ((ScanResultRow) page.getContentTable().getRowAt(0)).getScanContract().getContractId() == 265598);
        // a failed answer leaves the rows; an empty one (Price Above 1000: none) empties the table
        scanner.ScanResponse failed = new scanner.ScanResponse();
        // A response holding only error text goes straight to the scan's window, found by the
        // page's settings id; the one row must remain.
        failed.setErrorText("Scan failed");
        SwingUtilities.invokeAndWait(() -> App.getInstance().getScanManager().findWindow(page.getSettings().getId()).onResponse(failed));
        assertEquals(1, page.getContentTable().getRowCount());
        SwingUtilities.invokeAndWait(() -> {
            // A minimum of 1000 with an empty maximum is a valid one-sided range that no row
            // meets.
            min.setText("1000");
            max.setText("");
            leave(max);
            page.getToolbarHelper().actionPerformed(null);
        });
        await("no rows", () -> page.getContentTable().getRowCount() == 0);
    }

    @Test
    @Order(11)
    void similarProductsDefaultsComeFromTheParametersAndEditSetsAScansFilter() throws Exception {
        scanner.similarproducts.SimilarProductsPanel[] panel = new scanner.similarproducts.SimilarProductsPanel[1];
        // The panel is built on the event thread and is never added to a window.
        SwingUtilities.invokeAndWait(() -> panel[0] = new scanner.similarproducts.SimilarProductsPanel());
        javax.swing.JList list = find(panel[0], javax.swing.JList.class);
        SwingUtilities.invokeAndWait(() -> {
            button(panel[0], "Defaults").doClick();
            list.setSelectedIndex(0);
        });
        assertTrue(description(list).contains("Volume Above 1,000,000"));
        // The click is queued with invokeLater, so the test thread does not wait on the click
        // handler, and the editor is then found by polling the open windows.
        SwingUtilities.invokeLater(() -> button(panel[0], "Edit").doClick());
        javax.swing.JDialog[] editor = new javax.swing.JDialog[1];
        // Takes the first showing dialog that contains a FilterBuilder.
        await("filter editor", () -> (editor[0] = (javax.swing.JDialog) java.util.Arrays.stream(java.awt.Window.getWindows())
                .filter(w -> w instanceof javax.swing.JDialog && w.isShowing()
                        && find(w, scanner.filter.FilterBuilder.class) != null).findFirst().orElse(null)) != null);
        SwingUtilities.invokeAndWait(() -> {
            java.util.List<javax.swing.JTextField> fields = new java.util.ArrayList<>();
            collect(editor[0], fields);
            // The first text field of the editor gets 100, which the description then shows as "At
            // Least 100.00".
            fields.get(0).setText("100");
            button(editor[0], "OK").doClick();
        });
        await("edited", () -> description(list).contains("At Least 100.00"));
    }

    @Test
    @Order(12)
    void renamingAScanAsksTheNameInTheTextEntryDialog() throws Exception {
        scanner.similarproducts.SimilarProductsPanel[] panel = new scanner.similarproducts.SimilarProductsPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new scanner.similarproducts.SimilarProductsPanel());
        javax.swing.JList list = find(panel[0], javax.swing.JList.class);
        SwingUtilities.invokeAndWait(() -> {
            button(panel[0], "Defaults").doClick();
            list.setSelectedIndex(0);
            // Applying stores the default scans, so the stored first scan is named Peers before
            // the rename.
            panel[0].apply(true);
        });
        // Queued like Edit, so that the text-entry dialog is found by polling rather than by
        // waiting on the click.
        SwingUtilities.invokeLater(() -> button(panel[0], "Rename").doClick());
        veldaren.table.TextInputDialog[] entry = new veldaren.table.TextInputDialog[1];
        await("text entry", () -> (entry[0] = (veldaren.table.TextInputDialog) java.util.Arrays.stream(java.awt.Window.getWindows())
                .filter(w -> w instanceof veldaren.table.TextInputDialog && w.isShowing()).findFirst().orElse(null)) != null);
        SwingUtilities.invokeAndWait(() -> {
            find(entry[0], javax.swing.JTextField.class).setText("Rivals");
            button(entry[0], "OK").doClick();
        });
        await("renamed", () -> description(list).contains("Rivals"));
        // not applied: the stored scan keeps its name
        assertEquals("Peers", ((scanner.similarproducts.SimilarProductsScan) App.getInstance().getSettings()
                .getSimilarProductsSettings().getSimilarProducts().get(0)).getName());
    }

    static String description(javax.swing.JList list) {
        // A null selection throws; String.valueOf covers a null description.
        return String.valueOf(((scanner.similarproducts.SimilarProductsScan) list.getSelectedValue()).getDescription());
    }

    static javax.swing.AbstractButton button(java.awt.Component c, String text) {
        // Matches the exact button text and returns the first hit in depth-first order, with the
        // component itself tested first; null if none.
        if (c instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) c).getText()))
            return (javax.swing.AbstractButton) c;
        // A component that is not a Container gets an empty array, which ends the recursion there.
        for (java.awt.Component child : c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents()
                : new java.awt.Component[0]) {
            javax.swing.AbstractButton found = button(child, text);
            if (found != null)
                return found;
        }
        return null;
    }

    static void leave(java.awt.Component c) {
        // Sends a synthetic focus-lost event to every focus listener of the component.
        for (java.awt.event.FocusListener l : c.getFocusListeners())
            l.focusLost(new java.awt.event.FocusEvent(c, java.awt.event.FocusEvent.FOCUS_LOST));
    }

    static void collect(java.awt.Component c, java.util.List<javax.swing.JTextField> found) {
        // A JTextField is added and not searched further; fields come out in depth-first order,
        // which the tests rely on when they index the list.
        if (c instanceof javax.swing.JTextField)
            found.add((javax.swing.JTextField) c);
        else if (c instanceof java.awt.Container)
            for (java.awt.Component child : ((java.awt.Container) c).getComponents())
                collect(child, found);
    }

    static javax.swing.JLabel label(java.awt.Component c, String text) {
        // Unlike button, this matches by substring; String.valueOf lets a label with null text be
        // skipped.
        if (c instanceof javax.swing.JLabel && String.valueOf(((javax.swing.JLabel) c).getText()).contains(text))
            return (javax.swing.JLabel) c;
        for (java.awt.Component child : c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents()
                : new java.awt.Component[0]) {
            javax.swing.JLabel found = label(child, text);
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    @Order(8)
    void closingThePageCancelsItsScan() throws Exception {
        ScanManager manager = App.getInstance().getScanManager();
        // The id is read before removal, since the settings are checked again after the page is
        // gone.
        String id = page.getSettings().getId();
        assertTrue(manager.containsKey(id) && page.getSettings().isSubscribed());
        SwingUtilities.invokeAndWait(() -> App.getInstance().getMainWindow().removePage(page));
        await("cancelled", () -> !page.getSettings().isSubscribed() && !manager.containsKey(id));
    }

    @Test
    @Order(9)
    void choosingTheInstrumentAfterTheScanTypeFillsTheLocationList() throws Exception {
        ScanManager manager = App.getInstance().getScanManager();
        ScannerContent blank = new ScannerContent();
        // a page opened before the parameters are in, as a user's first scanner page
        SwingUtilities.invokeAndWait(() -> {
            // The parameters are cleared first, so the page opens without them; the await then
            // waits until its scan-type list has been filled.
            manager.clearParameters();
            App.getInstance().getTabManager().openTab(true, blank, TabPlacement.DEFAULT);
        });
        MarketScannerPanel[] p = first;
        // The closed page is excluded by identity, so only the new blank page can match.
        await("blank page", () -> (p[0] = (MarketScannerPanel) App.getInstance().getTabManager()
                .findTab(t -> t instanceof MarketScannerPanel && t != page)) != null
                && find(p[0].getSummaryView().getComponent(), javax.swing.JList.class).getModel().getSize() > 0);
        SwingUtilities.invokeAndWait(() -> {
            ScanParameterResponse params = manager.getParameters(null);
            // Scan type is chosen first and the instrument after it; switching to PMONITOR and
            // back to STK must bring back the location tree and the filter fields.
            find(p[0].getSummaryView().getComponent(), javax.swing.JList.class)
                    .setSelectedValue(params.getScanTypeList().findByCode("MOST_ACTIVE"), false);
            // PMONITOR (no filters) first, then US Stocks again: its filters come back
            find(p[0].getStatusView().getComponent(), javax.swing.JComboBox.class)
                    .setSelectedItem(params.getInstrumentList().findByCode("PMONITOR"));
            find(p[0].getStatusView().getComponent(), javax.swing.JComboBox.class)
                    .setSelectedItem(params.getInstrumentList().findByCode("STK"));
        });
        await("locations and filters", () -> find(p[0].getResultView().getComponent(), javax.swing.JTree.class).getRowCount() > 0
                && find(p[0].getOptionView().getComponent(), javax.swing.JTextField.class) != null);
    }

    @Test
    @Order(10)
    void aSecondPageStartsWithTheParametersInAndItsTabMenuClosesIt() throws Exception {
        ScannerContent named = new ScannerContent();
        named.setPageName("Gainers2");
        SwingUtilities.invokeAndWait(() -> App.getInstance().getTabManager().openTab(true, named, TabPlacement.DEFAULT));
        MarketScannerPanel[] second = new MarketScannerPanel[1];
        // Excludes both earlier pages; an enabled info panel is taken as the sign that this page
        // has started.
        await("second page started", () -> (second[0] = (MarketScannerPanel) App.getInstance().getTabManager()
                .findTab(t -> t instanceof MarketScannerPanel && t != page && t != first[0])) != null
                && second[0].getInfoPanel().isEnabled());
        // the locations and filters of the instrument its box shows, and Pages lists it by its name
        await("locations and filters", () -> find(second[0].getResultView().getComponent(), javax.swing.JTree.class).getRowCount() > 0
                && find(second[0].getOptionView().getComponent(), javax.swing.JTextField.class) != null);
        java.util.List<String> nodes = pageNodes();
        assertTrue(nodes.contains("Gainers2"), nodes.toString());
        // Clicks the first item of the page's tab menu, which the test expects to close the page.
        SwingUtilities.invokeAndWait(() -> ((javax.swing.JMenuItem) second[0].getContextMenu().getComponent(0)).doClick());
        await("closed", () -> App.getInstance().getTabManager().findTab(t -> t == second[0]) == null);
    }

    static <T> T find(java.awt.Component c, Class<T> type) {
        // Returns the component itself or its first match in depth-first order, and null when
        // nothing in the tree is of that type.
        if (type.isInstance(c))
            return type.cast(c);
        for (java.awt.Component child : c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents()
                : new java.awt.Component[0]) {
            T found = find(child, type);
            if (found != null)
                return found;
        }
        return null;
    }
}
