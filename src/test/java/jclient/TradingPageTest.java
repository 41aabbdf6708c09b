/*
 * Tests of trading pages in the logged-in main window, against an in-process server the class logs
 * into once and closes after its tests. Pages are created and symbols typed on the event thread,
 * and the tests then poll through ServerSessionTest.await until rows carry a last price. The other
 * tests cover the rapid panel's order types and order ids carried on from the sequence-number
 * file. They also export a page to CSV and import it back as a new page. The static helpers tabOf,
 * typedPage, stockOrder, find and hasQuote are also called from other test classes in this
 * package.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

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
        ServerSessionTest.logIn(server);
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
            // A null layout leaves the page to its default columns; column 0 takes the typed
            // symbol.
            page[0] = TablePageModel.create("Tech", app.getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            page[0].appendRow();
            app.getPageManager().addPage(page[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            page[0].getTable().setValueAt("AAPL", 0, 0);
            // xyz typed into the last row's editor, Enter: the selection goes on to the new blank row
            CustomTable table = page[0].getTable();
            // Selects and edits row 1, the blank row after AAPL, the way a user types into it.
            table.changeSelection(1, 0, false, false);
            table.editCellAt(1, 0);
            ((javax.swing.text.JTextComponent) table.getEditorComponent()).setText("xyz");
            // The table's own next-row action commits the edited xyz and moves the selection on,
            // as Enter would.
            table.getActionMap().get("selectNextRowCell").actionPerformed(new java.awt.event.ActionEvent(table, 0, null));
        });
        // Three rows: AAPL, XYZ, and the new blank row the commit appended.
        ServerSessionTest.await("two rows with quotes", () -> page[0].getRowCount() == 3 && hasQuote(page[0], 0)
                && hasQuote(page[0], 1));
        int[][] selected = new int[1][];
        SwingUtilities.invokeAndWait(() -> selected[0] = page[0].getTable().getSelectedRows());
        assertArrayEquals(new int[] {2}, selected[0], "only the blank row stays selected");
        assertEquals(page[0], app.getActivePage());
        assertEquals("AAPL", page[0].getRow(0).getContext().getSymbol());
        assertEquals(190.5, page[0].getRow(0).getContext().getMarketData().getLastPrice(), 1e-9);
        assertEquals(190.49, page[0].getRow(0).getQuote().getBid(), 1e-9);
        assertEquals("XYZ", page[0].getRow(1).getContext().getSymbol());
        // The server's XYZ quote has an ask 0.02 above its bid; the tolerance absorbs
        // floating-point error in the sum.
        assertEquals(page[0].getRow(1).getQuote().getBid() + 0.02, page[0].getRow(1).getQuote().getAsk(), 1e-6);
    }

    @Test
    void rapidPanelOffersLimitOrders() throws Exception {
        App app = App.getInstance();
        OrderTypeComboBox[] types = new OrderTypeComboBox[1];
        SwingUtilities.invokeAndWait(() -> {
            TablePageModel page = TablePageModel.create("Rapid", app.getAccount(), null, null,
                    jcolumn.ColumnLayout.parse(null), false, false, jalrotor.ListenerContext.create(null), null, null, null);
            app.getPageManager().addPage(page, null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            ServerSessionTest.window().onShowRapid();
            // The first OrderTypeComboBox in the window is the rapid panel's.
            types[0] = find(ServerSessionTest.window(), OrderTypeComboBox.class);
        });
        java.util.List<Object> offered = new java.util.ArrayList<>();
        // Items are read after invokeAndWait has returned, so the combo box is already built.
        for (int i = 0; i < types[0].getItemCount(); i++) {
            offered.add(types[0].getItemAt(i));
        }
        assertTrue(offered.contains(syvivio.OrderType.NONE), "limit offered: " + offered);
        assertTrue(offered.contains(syvivio.OrderType.STOP_LIMIT), "stop limit offered: " + offered);
    }

    @Test
    void orderIdsGoOnFromSeqNumFile() throws Exception {
        OrderManager orders = App.getInstance().getOrderManager();
        // Stores 500, so ids restored from it start no lower.
        new jclient.login.SequenceNumberStore().writeSeqNum(500);
        // Reloads the order manager's ids from the stored sequence number.
        orders.restoreOrderIds();
        FixOrder order = new FixOrder();
        assertTrue(order.getOrderId() >= 500);
        assertTrue(orders.transmit(order));
        // After a transmit, the stored number is past the id just used, so a later restore does
        // not reuse it.
        assertTrue(new jclient.login.SequenceNumberStore().readSeqNum() > order.getOrderId());
    }

    @Test
    void exportedPageFileImportsAsNewPageWithQuotes() throws Exception {
        App app = App.getInstance();
        // The export goes to this empty temp file; the chooser is pointed at it below.
        java.nio.file.Path file = Files.createTempFile("page", ".csv");
        // a page of MSFT with two order rows (and their totals row), then IBM typed into its blank row
        TablePageModel exported = typedPage("Exported", "MSFT");
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < 2; i++) {
                // The conid comes from the ticker row's resolved context, so both orders share
                // MSFT's contract.
                exported.addOrder(stockOrder(exported.getRow(0).getContext().conid, "MSFT", '1', 100, 400.0));
            }
            // Row 3 is where IBM is typed and, below, where its quote is awaited.
            exported.getTable().setValueAt("IBM", 3, 0);
        });
        ServerSessionTest.await("IBM row", () -> hasQuote(exported, 3));
        // the page menu's Export Page writes its ticker rows alone
        SwingUtilities.invokeLater(() -> new PageController(tabOf(exported)).export());
        javax.swing.JFileChooser[] chooser = new javax.swing.JFileChooser[1];
        ServerSessionTest.await("export chooser", () -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                // Keeps any chooser already found and looks for another only inside showing
                // dialogs.
                chooser[0] = w.isShowing() && w instanceof javax.swing.JDialog ? find((java.awt.Container) w, javax.swing.JFileChooser.class) : chooser[0];
            }
            return chooser[0] != null;
        });
        SwingUtilities.invokeAndWait(() -> {
            chooser[0].setSelectedFile(file.toFile());
            chooser[0].approveSelection();
        });
        // Waits until the file has content, since the write happens after the approval.
        ServerSessionTest.await("exported", () -> Files.readAllLines(file).size() > 0);
        // One line per ticker row, giving symbol, security type, exchange and currency; order rows
        // are not written.
        assertEquals(java.util.List.of("MSFT,STK,SMART,USD", "IBM,STK,SMART,USD"), Files.readAllLines(file));
        // A separate, empty page; the import must not fill it.
        TablePageModel current = TablePageModel.create("Current", app.getAccount(), null, null, null, false, false,
                jalrotor.ListenerContext.create(null), null, null, null);
        SwingUtilities.invokeAndWait(() -> {
            current.appendRow();
            app.getPageManager().addPage(current, null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
        });
        // the page's Open Page: the file, "Import new page" and its name
        SwingUtilities.invokeLater(() -> new PageController(tabOf(current)).open());
        ImportPageDialog[] dialog = new ImportPageDialog[1];
        ServerSessionTest.await("import dialog", () -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                dialog[0] = w instanceof ImportPageDialog && w.isShowing() ? (ImportPageDialog) w : dialog[0];
            }
            return dialog[0] != null;
        });
        SwingUtilities.invokeAndWait(() -> {
            java.util.List<java.awt.Component> parts = new java.util.ArrayList<>();
            // Breadth-first walk of the dialog's content pane, collecting every nested component
            // into parts.
            for (java.util.List<java.awt.Component> open = new java.util.ArrayList<>(java.util.List.of(dialog[0].getContentPane())); !open.isEmpty();) {
                java.awt.Component c = open.remove(0);
                parts.add(c);
                if (c instanceof java.awt.Container) {
                    open.addAll(java.util.List.of(((java.awt.Container) c).getComponents()));
                }
            }
            for (java.awt.Component c : parts) {
                // Clicks each radio button that was not selected when the walk reaches it; within
                // a ButtonGroup the last such button in walk order ends up selected.
                if (c instanceof javax.swing.JRadioButton && !((javax.swing.JRadioButton) c).isSelected()) {
                    ((javax.swing.JRadioButton) c).doClick();
                }
                if (c instanceof javax.swing.JTextField) {
                    ((javax.swing.JTextField) c).setText(((javax.swing.JTextField) c).getColumns() == 20 ? file.toString() : "Imported");
                }
            }
            dialog[0].getOkButton().doClick();
        });
        ServerSessionTest.await("new page", () -> app.getPages().indexOf("Imported") >= 0);
        // The imported page is looked up by the name given in the dialog.
        TablePageModel page = app.getPages().get(app.getPages().indexOf("Imported"));
        ServerSessionTest.await("imported rows with quotes", () -> hasQuote(page, 0) && hasQuote(page, 1));
        assertEquals("MSFT", page.getRow(0).getContext().getSymbol());
        assertEquals("IBM", page.getRow(1).getContext().getSymbol());
        // The current page's row 0 still has an empty context after the import.
        assertTrue(OrderContext.isEmpty(current.getRow(0).getContext()), "nothing imported into the current page");
    }

    static trader.tab.TabPage tabOf(TablePageModel model) {
        // Matches by model identity, so a page with the same name but another model is not
        // returned; null when none matches.
        for (trader.tab.TabEvent tab : ServerSessionTest.window().getTabs()) {
            if (tab instanceof trader.tab.TabPage && ((trader.tab.TabPage) tab).getPageModel() == model) {
                return (trader.tab.TabPage) tab;
            }
        }
        return null;
    }

    /** A new page with the symbol typed into its first row, once the row has its last price. */
    static TablePageModel typedPage(String name, String symbol) throws Exception {
        App app = App.getInstance();
        TablePageModel[] page = new TablePageModel[1];
        SwingUtilities.invokeAndWait(() -> {
            page[0] = TablePageModel.create(name, app.getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            page[0].appendRow();
            app.getPageManager().addPage(page[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            page[0].getTable().setValueAt(symbol, 0, 0);
        });
        // Both checks are needed: the context appears once the symbol is looked up, and the last
        // price arrives later.
        ServerSessionTest.await(symbol + " quote", () -> page[0].getRow(0).getContext() != null
                && page[0].getRow(0).getContext().getMarketData().hasLastPrice());
        return page[0];
    }

    /** A limit order of the session's account on a SMART stock. */
    static FixOrder stockOrder(int conid, String symbol, char side, int quantity, double limit) {
        // The context is built from the given conid with a fixed STOCK type, SMART exchange and
        // USD currency.
        FixOrder order = new FixOrder(new OrderContext(conid, symbol, jfix.PositionType2.STOCK, "SMART", "USD"));
        order.setSide(side);
        order.setQuantity(quantity);
        order.setPrice(limit);
        order.setOrderType("LMT");
        order.setAccount(App.getInstance().getAccount());
        return order;
    }

    /**
     * Depth-first in component order: a component is tested for the type before its children are
     * searched, so a matching container is returned itself. Returns null when nothing matches.
     */
    static <T> T find(java.awt.Container in, Class<T> type) {
        for (java.awt.Component c : in.getComponents()) {
            T found = type.isInstance(c) ? type.cast(c)
                    : c instanceof java.awt.Container ? find((java.awt.Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static boolean hasQuote(TablePageModel page, int row) {
        // Returns false rather than failing when the row does not exist yet or has no context.
        OrderContext c = page.getRow(row) == null ? null : page.getRow(row).getContext();
        return c != null && c.getMarketData().hasLastPrice();
    }
}
