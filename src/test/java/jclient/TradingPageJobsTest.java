/*
 * Drives whole user jobs in a logged-in main window against an in-process server whose upload
 * directory is a temp folder. Before any test, one page named Jobs is set up with an AAPL ticker
 * in row 0, and the class waits until that row is quoted. The tests share that page and its
 * context. They place orders through the rapid panel, an order object and a depth-window click,
 * then export the fills and take a server upload. Several tests click with invokeLater and then
 * answer the question or dialog from the test thread. askTable, tables, menuItem and collect walk
 * the Swing component tree to find the controls.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.InProcessStandIn;

/**
 * Jobs of a logged-in trading page: orders from the rapid order panel shown as rows, with totals;
 * the depth book window with the server's depth and an order from a clicked level; the session's
 * trades exported from the File menu and on the auto-export schedule; a file the server asks for
 * uploaded to it.
 */
class TradingPageJobsTest {
    static InProcessStandIn server;
    static TablePageModel page;
    /**
     * Directory the server stores uploads in; the upload test counts and reads its files.
     */
    static java.nio.file.Path uploads;

    @BeforeAll
    static void logIn() throws Exception {
        uploads = java.nio.file.Files.createTempDirectory("uploads");
        java.util.Properties p = new java.util.Properties();
        // The upload directory goes to the server through its properties at construction, so it
        // must be set before the server starts.
        p.setProperty("upload.dir", uploads.toString());
        server = new InProcessStandIn(0, p);
        ServerSessionTest.logIn(server);
        SwingUtilities.invokeAndWait(() -> {
            // A single description column, so column 0 holds each row's text that the rapid-order
            // test reads.
            jcolumn.Columns columns = new jcolumn.TickerColumns();
            columns.add(new jcolumn.DescriptionColumn(0, 0));
            page = TablePageModel.create("Jobs", App.getInstance().getAccount(), null, null,
                    new jcolumn.Layout("Jobs", columns), false, false, jalrotor.ListenerContext.create(null), null, null, null);
            // Gives the page its row 0, into which AAPL is typed below.
            page.appendRow();
            App.getInstance().getPageManager().addPage(page, null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            page.getTable().setValueAt("AAPL", 0, 0);
        });
        // Every test builds on row 0's AAPL context, so setup waits for its quote before any test
        // runs.
        ServerSessionTest.await("AAPL quoted", () -> TradingPageTest.hasQuote(page, 0));
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void rapidOrderIsAnOrderRowUnderItsTickerAndTheTotalsRowSums() throws Exception {
        RapidOrderPanel[] rapid = new RapidOrderPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            ServerSessionTest.window().onShowRapid();
            rapid[0] = TradingPageTest.find(ServerSessionTest.window(), RapidOrderPanel.class);
            List<JTextField> fields = new ArrayList<>();
            // The field order follows the panel's component order; the indices below depend on it.
            collect(rapid[0], fields);
            fields.get(0).setText("AAPL");
            // the contract asked on ISLAND, not the row's SMART
            fields.get(1).setText("ISLAND");
            fields.get(2).setText("100");
            fields.get(3).setText("190.25");
        });
        // invokeLater lets the test thread go on to OrderTicketJobsTest.transmit while onBuy runs
        // on the event thread.
        SwingUtilities.invokeLater(rapid[0]::onBuy);
        OrderTicketJobsTest.transmit();
        // the order's row, under its ticker (other orders of the session may be listed there too)
        int[] row = new int[1];
        ServerSessionTest.await("order row filled", () -> {
            // Starts at 1 to skip the ticker row and stops at the first filled order priced
            // 190.25, leaving its index in row[0]; if none matches yet, await calls this again.
            for (row[0] = 1; row[0] < page.getRowCount(); row[0]++) {
                FixOrder o = page.getRow(row[0]).getOrder();
                if (o != null && o.isFilled() && Math.abs(o.getPrice() - 190.25) < 1e-9) {
                    return true;
                }
            }
            return false;
        });
        // The order row shares the ticker row's context, which is what places it under AAPL.
        assertEquals(page.getRow(0).getContext(), page.getRow(row[0]).getContext());
        assertEquals("ISLAND", page.getRow(row[0]).getOrder().getRoute());
        // The totals row is the page's last row.
        TableRow total = page.getRow(page.getRowCount() - 1);
        assertTrue(total instanceof TotalRow);
        // typing into the totals row starts no edit
        boolean[] edited = new boolean[1];
        // editCellAt returns false when no editor starts on that cell.
        SwingUtilities.invokeAndWait(() -> edited[0] = page.getTable().editCellAt(page.getRowCount() - 1, 0));
        assertFalse(edited[0], "the totals row took typing");
        // The row's first column renders the order's status, side, size, symbol, type and limit in
        // one string.
        assertTrue(page.getValueAt(row[0], 0).toString().startsWith("  FILLED  BUY 100 AAPL LMT 190.25"), page.getValueAt(row[0], 0).toString());
        // The totals row's first cell ends in a padded 0.
        assertTrue(page.getValueAt(page.getRowCount() - 1, 0).toString().endsWith("   0"));
    }

    @Test
    void fileMenuExportsTheSessionsTradesAndAutoExportWritesThem() throws Exception {
        // An order built directly on row 0's context, with no destination set; the exported line
        // later shows SMART for it.
        FixOrder buy = new FixOrder();
        buy.setContext(page.getRow(0).getContext());
        buy.setAccount(App.getInstance().getAccount());
        buy.setSide(FixOrder.BUY);
        buy.setQuantity(300);
        buy.setOrderType("LMT");
        buy.setPrice(190.0);
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().transmit(buy));
        ServerSessionTest.await("filled", buy::isFilled);
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("export");
        // invokeLater lets the test thread wait for the export dialog the click opens, and then
        // fill it in.
        SwingUtilities.invokeLater(() -> menuItem(ServerSessionTest.window().getJMenuBar(), "Export Trades").doClick());
        ServerSessionTest.await("export dialog", () -> HotkeyOrderJobsTest.dialogs() == 1);
        SwingUtilities.invokeAndWait(() -> {
            List<JTextField> fields = new ArrayList<>();
            // Text fields are gathered from every showing JDialog, since the test does not hold a
            // reference to the export dialog.
            java.util.Arrays.stream(java.awt.Window.getWindows()).filter(w -> w.isShowing() && w instanceof javax.swing.JDialog)
                    .forEach(w -> collect((javax.swing.JDialog) w, fields));
            // The field holding a default path ending in trades.csv is the target file; it gets
            // dir/eod, and the export writes eod.csv.
            fields.stream().filter(f -> f.getText().endsWith("trades.csv")).findFirst().get().setText(dir + "/eod");
        });
        // Two OK answers are given in turn to the questions the export shows.
        HotkeyOrderJobsTest.answer("OK");
        HotkeyOrderJobsTest.answer("OK");
        // the order went to the contract's exchange, no destination having been picked
        assertTrue(java.nio.file.Files.readString(dir.resolve("eod.csv")).contains(",AAPL,BOT,300,190.0,SMART,"));
        // switched on from the configuration's AutoExport page, it runs at once on that schedule
        SwingUtilities.invokeAndWait(() -> {
            // Opens the Configuration window at its AutoExport page; the tree is then searched for
            // named controls.
            new trader.action.PanelConfigAction("Configuration#AutoExport").performAction(null);
            java.awt.Container page = ConfigurationWindowTest.tree();
            javax.swing.JCheckBox on = SettingsJobsTest.find(page, javax.swing.JCheckBox.class, "AutoExportEnabled");
            // doClick toggles the box, so it is clicked only when not already on.
            if (!on.isSelected()) {
                on.doClick();
            }
            SettingsJobsTest.find(page, JTextField.class, "AutoExportFile").setText(dir.resolve("auto.csv").toString());
            // A window of 00:00:00 to 23:59:59 covers any time the test runs, so the export starts
            // without waiting for a start time.
            SettingsJobsTest.find(page, JTextField.class, "AutoExportStart").setText("00:00:00");
            SettingsJobsTest.find(page, JTextField.class, "AutoExportStop").setText("23:59:59");
            SettingsJobsTest.find(page, JTextField.class, "AutoExportInterval").setText("1");
            // Settings take effect only once the configuration is confirmed with OK.
            ConfigurationWindowTest.button(page, "OK").doClick();
        });
        // Polls until the scheduled export has written auto.csv with the fill's line.
        ServerSessionTest.await("auto-exported", () -> java.nio.file.Files.exists(dir.resolve("auto.csv"))
                && java.nio.file.Files.readString(dir.resolve("auto.csv")).contains(",AAPL,BOT,300,190.0,SMART"));
    }

    @Test
    void serverUploadCommandSendsTheNamedFileBack() throws Exception {
        // The file is named relative to the user data directory, and the server's command asks for
        // it by that name.
        java.nio.file.Files.writeString(java.nio.file.Path.of(App.getInstance().getUserDataDir(), "notes.txt"), "for the desk");
        // The upload host points at the server's own HTTP port, so the upload lands in the uploads
        // directory.
        belvalio.IniFile.writeSetting(belvalio.IniFile.COMMUNICATION, trader.common.ServerConfig.UPLOAD_HOST,
                "http://127.0.0.1:" + server.port() + "/upload");
        server.console("upload -u notes.txt");
        // The client asks before sending a file; Yes lets it go.
        HotkeyOrderJobsTest.answer("Yes");
        ServerSessionTest.await("uploaded", () -> java.nio.file.Files.list(uploads).count() == 1);
        // The upload is a zip, and its first entry is named with the account id before the file
        // name.
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(
                java.nio.file.Files.newInputStream(java.nio.file.Files.list(uploads).findFirst().get()))) {
            assertEquals(App.getInstance().getAccountId() + ".notes.txt", zip.getNextEntry().getName());
            assertEquals("for the desk", new String(zip.readAllBytes()));
        }
    }

    @Test
    void deepBookShowsTheServersDepthAndOrdersAtAClickedLevel() throws Exception {
        // The hotkey file is written before the window opens so the depth window loads this mouse
        // binding.
        java.nio.file.Files.writeString(java.nio.file.Path.of(belvalio.BaseSettings.getSettingsDir(), "BookTraderHotkeys.hotkeys"),
                "mouse:1,1,0,2,2\tpelbetec.BuyAction\ttype=LMT;priceType=MKT_DEPTH_PRICE;qty=0;autoTransmit=true\n");
        OrderContext aapl = page.getRow(0).getContext();
        SwingUtilities.invokeAndWait(() -> App.getInstance().getDeepBookWindow().open(aapl, null));
        lannovio.OneSideBookTable[] asks = new lannovio.OneSideBookTable[1];
        // Polls both for the window's ask table and for all five of its levels.
        ServerSessionTest.await("asks", () -> (asks[0] = askTable()) != null && asks[0].getRowCount() == 5);
        // Level 1 of the asks carries price 190.52 and size 200 from the server's depth.
        assertEquals(190.52, ((Number) asks[0].getValueAt(1, 0)).doubleValue(), 1e-9);
        assertEquals(200, asks[0].getValueAt(1, 1));
        SwingUtilities.invokeLater(() -> {
            // Takes the cell bounds on the event thread, since the table's layout is Swing state.
            java.awt.Rectangle cell = asks[0].getCellRect(1, 0, true);
            // Selects the row before the click, so the clicked level is also the table's
            // selection.
            asks[0].setRowSelectionInterval(1, 1);
            // A synthetic single left click 2 pixels inside the level's price cell, sent straight
            // to the table.
            asks[0].dispatchEvent(new java.awt.event.MouseEvent(asks[0], java.awt.event.MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
        });
        // The order the click creates is sent by answering its transmit question.
        OrderTicketJobsTest.transmit();
        // Matches by context identity with row 0's AAPL context, a buy at the clicked level's
        // price, and a fill.
        ServerSessionTest.await("order at the level", () -> App.getInstance().getOrderManager().getAllOrders().stream()
                .anyMatch(o -> o.getContext() == aapl && o.isBuy() && Math.abs(o.getPrice() - 190.52) < 1e-9 && o.isFilled()));
    }

    @Test
    void deepBookVolumeColumnShowsThePriceHistogramTheServerSent() throws Exception {
        OrderContext aapl = page.getRow(0).getContext();
        SwingUtilities.invokeAndWait(() -> App.getInstance().getDeepBookWindow().open(aapl, null));
        lannovio.OneSideBookTable[] asks = new lannovio.OneSideBookTable[1];
        // The volume column is column 2; the wait ends only when level 0 holds a positive Long.
        ServerSessionTest.await("volumes", () -> (asks[0] = askTable()) != null && asks[0].getRowCount() == 5
                && asks[0].getValueAt(0, 2) instanceof Long && (Long) asks[0].getValueAt(0, 2) > 0);
        // The histogram comes from the controller of the frame that holds the ask table.
        PriceHistogram h = ((lannovio.DeepBookFrame) SwingUtilities.getWindowAncestor(asks[0])).getController().getHistogram();
        assertTrue(h.isActive());
        assertEquals(21, h.getPrices().length);
        // Prices are tick-rounded before the lookup, so the histogram key matches level 0's price,
        // 190.51.
        assertEquals(h.getCountAt(aapl.getTickRounder().round(190.51)), asks[0].getValueAt(0, 2));
    }

    @Test
    void savedDeepBookWindowIsRestored() throws Exception {
        OrderContext aapl = page.getRow(0).getContext();
        SwingUtilities.invokeAndWait(() -> App.getInstance().getDeepBookWindow().open(aapl, null));
        ServerSessionTest.await("depth window", () -> askTable() != null);
        // Saving fills the active workspace's window settings, which are read next.
        App.getInstance().saveSettingsTo(java.nio.file.Files.createTempFile("saved", ".xml").toString());
        List contents = App.getInstance().getSettings().getWorkspaceCollection().getActiveWorkspace().getWindowsSettings().getContents();
        // Closing every showing depth frame before the restore means a frame found afterwards
        // comes from restoreWindows.
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof lannovio.DeepBookFrame && w.isShowing()) {
                    ((lannovio.DeepBookFrame) w).onClose();
                }
            }
            App.getInstance().getDeepBookWindow().restoreWindows(contents);
        });
        // The restored frame must be bound to the very same AAPL context instance, not just a like
        // symbol.
        ServerSessionTest.await("restored", () -> askTable() != null
                && ((lannovio.DeepBookFrame) SwingUtilities.getWindowAncestor(askTable())).getOrderContext() == aapl);
    }

    /**
     * Returns the second book table of the first showing depth frame, which the tests use as the
     * ask side. It returns null when that frame does not hold exactly two, so callers keep
     * polling.
     */
    static lannovio.OneSideBookTable askTable() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof lannovio.DeepBookFrame && w.isShowing()) {
                List<lannovio.OneSideBookTable> tables = new ArrayList<>();
                tables(w, tables);
                return tables.size() == 2 ? tables.get(1) : null;
            }
        }
        return null;
    }

    /**
     * Depth-first over nested containers; tables are added in component order, so the two sides
     * keep a fixed index.
     */
    static void tables(java.awt.Container c, List<lannovio.OneSideBookTable> into) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof lannovio.OneSideBookTable) {
                into.add((lannovio.OneSideBookTable) k);
            } else if (k instanceof java.awt.Container) {
                tables((java.awt.Container) k, into);
            }
        }
    }

    /**
     * Searches only each top-level menu's direct items, not submenus; null when no item has that
     * text.
     */
    static javax.swing.JMenuItem menuItem(javax.swing.JMenuBar bar, String text) {
        for (int i = 0; i < bar.getMenuCount(); i++) {
            for (java.awt.Component c : bar.getMenu(i).getMenuComponents()) {
                if (c instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) c).getText())) {
                    return (javax.swing.JMenuItem) c;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first, in component order. A JComboBox's insides are skipped, so an editable combo
     * box's editor field is not collected and the field indices stay fixed.
     */
    static void collect(java.awt.Container c, List<JTextField> into) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof JTextField) {
                into.add((JTextField) k);
            } else if (k instanceof java.awt.Container && !(k instanceof javax.swing.JComboBox)) {
                collect((java.awt.Container) k, into);
            }
        }
    }
}
