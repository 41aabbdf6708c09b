package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.blotter.BlotterController;
import feature.blotter.OrderCallback;
import jfix.PositionType2;
import standin.InProcessStandIn;
import veldaren.newpage.NewPageDialog;

/** Jobs of the feature windows in the logged-in client. */
class FeatureWindowsJobsTest {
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

    /** An order the server fills shows in the blotter's tickets and order history; the symbol filter hides it. */
    @Test
    void filledOrderFillsBlotterTables() throws Exception {
        // The page kind is chosen by the position of "Blotter" in KINDS rather than by a fixed
        // index.
        SwingUtilities.invokeAndWait(() -> NewPageDialog.open(App.getInstance(),
                Arrays.asList(NewPageDialog.KINDS).indexOf("Blotter")));
        // The new page is the selected tab of the main window's tabbed pane.
        java.awt.Container page = (java.awt.Container) TradingPageTest.find(ServerSessionTest.window().getContentPane(),
                javax.swing.JTabbedPane.class).getSelectedComponent();
        // The tickets table and the order history table each have their own model, and the order
        // must reach both.
        TablePageModel tickets = (TablePageModel) TradingPageTest.find(page, feature.blotter.TicketsTable.class).getModel();
        TablePageModel history = (TablePageModel) TradingPageTest.find(page, TablePageModel.OrdersPanel.OrdersTable.class).getModel();
        FixOrder order = TradingPageTest.stockOrder(272093, "MSFT", '2', 50, 410.2);
        // The callback is left empty; the result is checked through the order book instead.
        SwingUtilities.invokeAndWait(() -> new BlotterController().sendNewOrder(order, new OrderCallback() {
            public void onComplete() {
            }

            public void onError() {
            }
        }));
        // Status '2' is the filled status. The test passes once an MSFT order in that status has a
        // row in both tables, where rowForId of at least 0 means a row was found.
        ServerSessionTest.await("filled order in both tables", () -> App.getInstance().getOrderBook().getAllOrders().stream()
                .anyMatch(o -> "MSFT".equals(o.getSymbol()) && o.getStatusCode() == '2'
                        && tickets.rowForId(o.getOrderId()) >= 0 && history.rowForId(o.getOrderId()) >= 0));
        // The first text field on the page is its symbol filter.
        javax.swing.JTextField symbol = TradingPageTest.find(page, javax.swing.JTextField.class);
        SwingUtilities.invokeAndWait(() -> {
            symbol.setText("AAPL");
            // setText alone does not apply the filter; postActionEvent fires the field's action as
            // pressing Enter would.
            symbol.postActionEvent();
        });
        // The AAPL filter hides the MSFT ticket.
        assertEquals(0, tickets.getRowCount());
        // Show in Blotter, from another tab: the blotter's tab is selected with the contract in its Symbol filter
        javax.swing.JTabbedPane tabs = TradingPageTest.find(ServerSessionTest.window().getContentPane(), javax.swing.JTabbedPane.class);
        SwingUtilities.invokeAndWait(() -> {
            // Another tab is selected first, so showInBlotter has to switch back to the blotter.
            tabs.setSelectedIndex(0);
            trader.common.hotkey.HotkeyHandler.DEFAULT_HANDLER.showInBlotter(new pelbetec.selection.AccountInfo[] {
                    new pelbetec.selection.AccountInfo(order.getContext(), null) });
        });
        java.awt.Container shown = (java.awt.Container) tabs.getSelectedComponent();
        // The blotter tab is selected again, with the order's symbol in its filter.
        assertEquals("MSFT", TradingPageTest.find(shown, javax.swing.JTextField.class).getText());
        org.junit.jupiter.api.Assertions.assertNotNull(TradingPageTest.find(shown, feature.blotter.TicketsTable.class));
    }

    /**
     * An order the stand-in leaves working (console "hold on") is a ticket of the blotter; a
     * double-click on it makes a child order of it, which the stand-in fills, shown under its ticket.
     */
    @Test
    void doubleClickedTicketGetsFilledChildOrder() throws Exception {
        FixOrder ticket = TradingPageTest.stockOrder(8314, "IBM", '1', 30, 190.5);
        // The ticket is working on a new Blotter page before the double-click is sent.
        feature.blotter.TicketsTable table = workingTicketOnBlotter(ticket);
        TablePageModel tickets = (TablePageModel) table.getModel();
        SwingUtilities.invokeAndWait(() -> {
            // rowForId gives a model row; it is converted to a view row because the table's view
            // order can differ from its model order.
            java.awt.Rectangle cell = table.getCellRect(table.convertRowIndexToView(tickets.rowForId(ticket.getOrderId())), 0, true);
            // A press 2 pixels inside the cell with a click count of 2 on button 1 stands in for
            // the double-click.
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0,
                    cell.x + 2, cell.y + 2, 2, false, java.awt.event.MouseEvent.BUTTON1));
        });
        // The child must be a child of this ticket object, filled ('2') for the ticket's full 30
        // shares, and in the row right below its ticket; the ticket itself must be a limit order.
        ServerSessionTest.await("filled child under its ticket", () -> App.getInstance().getOrderBook().getAllOrders().stream()
                .anyMatch(o -> o.getParent() == ticket && o.getStatusCode() == '2' && o.getQuantity() == 30
                        && "LMT".equals(ticket.getOrderType())
                        && tickets.rowForId(o.getOrderId()) == tickets.rowForId(ticket.getOrderId()) + 1));
    }

    /** A create-order hotkey (Buy) on a working ticket makes the ticket's child order at its price, shown under it. */
    @Test
    void buyHotkeyOnTicketMakesItsChildOrder() throws Exception {
        FixOrder ticket = TradingPageTest.stockOrder(8314, "IBM", '1', 40, 170.5);
        feature.blotter.TicketsTable table = workingTicketOnBlotter(ticket);
        TablePageModel tickets = (TablePageModel) table.getModel();
        SwingUtilities.invokeAndWait(() -> {
            int row = table.convertRowIndexToView(tickets.rowForId(ticket.getOrderId()));
            table.setRowSelectionInterval(row, row);
            // The hotkey is performed on the table with the ticket row selected, on the event
            // thread.
            pelbetec.HotkeyMatcher.perform(new pelbetec.BuyAction(), table);
        });
        // The child must carry the ticket's 170.5 price and sit in the row right below the ticket.
        ServerSessionTest.await("child at the ticket's price under it", () -> App.getInstance().getOrderBook().getAllOrders().stream()
                .anyMatch(o -> o.getParent() == ticket && o.getPrice() == 170.5
                        && tickets.rowForId(o.getOrderId()) == tickets.rowForId(ticket.getOrderId()) + 1));
    }

    /** The row menu's Delete_Rows/Cancel_Orders, opened on a working ticket with no row selected or with that row selected, cancels that ticket at the server. */
    @org.junit.jupiter.params.ParameterizedTest
    @org.junit.jupiter.params.provider.ValueSource(booleans = { false, true })
    void rowMenuCancelsTicketItWasOpenedOn(boolean rowSelected) throws Exception {
        FixOrder ticket = TradingPageTest.stockOrder(8314, "IBM", '1', 20, 180.5);
        feature.blotter.TicketsTable table = workingTicketOnBlotter(ticket);
        TablePageModel tickets = (TablePageModel) table.getModel();
        SwingUtilities.invokeAndWait(() -> {
            int row = table.convertRowIndexToView(tickets.rowForId(ticket.getOrderId()));
            // Cleared first, so in the false case no row is selected when the menu opens.
            table.clearSelection();
            if (rowSelected)
                table.setRowSelectionInterval(row, row);
            java.awt.Rectangle cell = table.getCellRect(row, 0, true);
            // A button-3 press with its popup-trigger flag set opens the table's row menu at that
            // cell.
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0,
                    cell.x + 2, cell.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
            TablePopupMenu popup = null;
            // The popup may sit in any window, so all windows are searched and the first match is
            // kept.
            for (java.awt.Window w : java.awt.Window.getWindows())
                popup = popup != null ? popup : TradingPageTest.find(w, TablePopupMenu.class);
            // The item is found by its translated label and clicked on the event thread.
            for (java.awt.Component item : popup.getComponents())
                if (item instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) item).getText().equals(ji18n.Language.get("Delete_Rows/Cancel_Orders")))
                    ((javax.swing.JMenuItem) item).doClick();
        });
        // Status '4' means the server cancelled the ticket.
        ServerSessionTest.await("cancelled by the server", () -> ticket.getStatusCode() == '4');
    }

    /** Sends the order, which the stand-in leaves working, opens a Blotter page and waits for the ticket's row there. */
    static feature.blotter.TicketsTable workingTicketOnBlotter(FixOrder ticket) throws Exception {
        server.console("hold on");
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().transmit(ticket));
        ServerSessionTest.await("working ticket", () -> ticket.getStatusCode() == '0');
        // Turned off once the ticket is working ('0'), so later orders are filled again.
        server.console("hold off");
        SwingUtilities.invokeAndWait(() -> NewPageDialog.open(App.getInstance(),
                Arrays.asList(NewPageDialog.KINDS).indexOf("Blotter")));
        // The tickets table of the Blotter page just opened, which is the selected tab.
        feature.blotter.TicketsTable table = TradingPageTest.find((java.awt.Container) TradingPageTest.find(ServerSessionTest.window()
                .getContentPane(), javax.swing.JTabbedPane.class).getSelectedComponent(), feature.blotter.TicketsTable.class);
        TablePageModel tickets = (TablePageModel) table.getModel();
        // Waits for the ticket's row, so callers can look up its view row straight away.
        ServerSessionTest.await("ticket row", () -> tickets.rowForId(ticket.getOrderId()) >= 0);
        return table;
    }

    /** A first launch (new settings folder) opens the welcome; its application link closes it. */
    @Test
    void firstLaunchWelcomeClosesOnItsLink() throws Exception {
        // The welcome dialog comes from the first launch the login made.
        ServerSessionTest.await("welcome", () -> ServerSessionTest.dialog("Welcome") != null);
        java.awt.Dialog welcome = ServerSessionTest.dialog("Welcome");
        javax.swing.JEditorPane text = TradingPageTest.find(welcome, javax.swing.JEditorPane.class);
        org.junit.jupiter.api.Assertions.assertTrue(text.getText().contains("alice"));
        // The link is activated with a null URL and "#application" as its description, as a click
        // on that link would do.
        SwingUtilities.invokeAndWait(() -> text.fireHyperlinkUpdate(new javax.swing.event.HyperlinkEvent(text,
                javax.swing.event.HyperlinkEvent.EventType.ACTIVATED, null, "#application")));
        // The dialog is gone once it is no longer displayable.
        ServerSessionTest.await("welcome closed", () -> !welcome.isDisplayable());
        org.junit.jupiter.api.Assertions.assertTrue(App.getInstance().getSettings().isEnabled());
    }

    /** A later launch (the user's settings file at hand) hands over and ends the startup. */
    @Test
    void laterLaunchStartupHandsOverAndEnds() throws Exception {
        // A separate client, not the logged-in one, so its startup runs on its own.
        TradingClient client = new TradingClient();
        client.setUserName("laterlaunch");
        belvalio.Settings settings = client.getSettings();
        // Creates the user's settings file, so startup finds existing settings, as on a later
        // launch.
        new java.io.File(belvalio.Settings.getSettingsFilePath(client)).createNewFile();
        feature.welcome.StartupController startup = new feature.welcome.StartupController(client);
        boolean[] handed = new boolean[1];
        startup.startWithSettings(settings, () -> handed[0] = true);
        // Ends when the hand-over callback has run and the controller is no longer busy.
        ServerSessionTest.await("startup ended", () -> handed[0] && !startup.isBusy());
    }

    /** A full name with a dollar sign is shown in the welcome as written. */
    @Test
    void welcomeShowsAFullNameWithADollarSignAsWritten() throws Exception {
        TradingClient client = new TradingClient();
        // "$1" is the group-reference form used in java.util.regex replacement strings; the name
        // must come out unchanged.
        client.setFullName("Jo $1 Ltd");
        SwingUtilities.invokeAndWait(() -> {
            // Built, read and disposed on the event thread; a failed assertion inside reaches the
            // test as an InvocationTargetException.
            feature.welcome.WelcomeDialog welcome = new feature.welcome.WelcomeDialog(client, null);
            String text = TradingPageTest.find(welcome, javax.swing.JEditorPane.class).getText();
            welcome.dispose();
            org.junit.jupiter.api.Assertions.assertTrue(text.contains("Jo $1 Ltd"));
        });
    }

    /** The order ticket of a selected row shows the integrated ticket's form; the terms typed there are sent. */
    @Test
    void orderTicketFormSendsItsTerms() throws Exception {
        App app = App.getInstance();
        TablePageModel[] page = new TablePageModel[1];
        SwingUtilities.invokeAndWait(() -> {
            page[0] = TablePageModel.create("Ticket", app.getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            page[0].appendRow();
            app.getPageManager().addPage(page[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            page[0].getTable().setValueAt("IBM", 0, 0);
        });
        // Waits until the typed IBM row has its contract before the ticket is opened on it.
        ServerSessionTest.await("IBM row", () -> page[0].getRow(0).getContext() != null
                && "IBM".equals(page[0].getRow(0).getContext().getSymbol()));
        // Queued with invokeLater so the test thread stays free while the ticket's dialog is open.
        SwingUtilities.invokeLater(() -> {
            page[0].getTable().setRowSelectionInterval(0, 0);
            pelbetec.HotkeyMatcher.perform(pelbetec.OrderTicketAction.INSTANCE, page[0].getTable());
        });
        ServerSessionTest.await("ticket", () -> ticketForm() != null);
        SwingUtilities.invokeAndWait(() -> {
            feature.integratedticket.orderentry.OrderEntryFormPanel form = ticketForm();
            ((javax.swing.JTabbedPane) form.getParent()).setSelectedComponent(form);
            form.getTicketPanels().quantityField().setText("7");
            form.getTicketPanels().priceField().setText("150.25");
            // Setting the option pane's value to OK_OPTION closes its dialog as if OK had been
            // pressed.
            TradingPageTest.find(javax.swing.SwingUtilities.getWindowAncestor(form), javax.swing.JOptionPane.class)
                    .setValue(javax.swing.JOptionPane.OK_OPTION);
        });
        OrderTicketJobsTest.transmit();
        // The filled IBM order must have the typed quantity of 7 and price of 150.25.
        ServerSessionTest.await("filled at the ticket's terms", () -> app.getOrderBook().getAllOrders().stream()
                .anyMatch(o -> "IBM".equals(o.getSymbol()) && o.isFilled() && o.getQuantity() == 7 && o.getPrice() == 150.25));
    }

    /** A bond (typed by its CUSIP) on a page with the Price Marker column gets the server's tick 370, decoded and shown. */
    @Test
    void bondPriceMarkerTickIsShown() throws Exception {
        // The layout is built first, so the page below uses it with column 370 chosen.
        jcolumn.Layout layout = new jcolumn.Layout("B", new jcolumn.TickerColumns());
        TablePageModel[] page = new TablePageModel[1];
        SwingUtilities.invokeAndWait(() -> {
            jcolumn.ColumnSelector editor = new jcolumn.ColumnSelector(layout);
            // Column 370 is chosen, then commit writes the choice into the layout before the page
            // is created.
            editor.setChosen(370, true);
            editor.commit();
            page[0] = TablePageModel.create("B", App.getInstance().getAccount(), null, null, layout, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            page[0].appendRow();
            App.getInstance().getPageManager().addPage(page[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            // The CUSIP is set through the model rather than the table.
            page[0].setValueAt("64966QAA2", 0, 0);
        });
        // Waits until the row's contract has both arrived and received a price marker.
        ServerSessionTest.await("marker", () -> page[0].getRow(0).getContext() != null
                && page[0].getRow(0).getContext().getPriceMarker() != null);
        assertEquals(jfix.PositionType2.BOND, page[0].getRow(0).getContext().getPositionType());
        // The column's index is looked up by its id 370 in the layout, and its cell shows the
        // decoded marker.
        assertEquals("0.05 / -0.05", page[0].getValueAt(0, layout.getColumns().indexOfColumnId(370)));
    }

    /**
     * Returns the form inside the first showing JDialog that has one, or null when no such dialog
     * is showing, so it can be polled.
     */
    static feature.integratedticket.orderentry.OrderEntryFormPanel ticketForm() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            Object form = w.isShowing() && w instanceof javax.swing.JDialog
                    ? TradingPageTest.find((javax.swing.JDialog) w, feature.integratedticket.orderentry.OrderEntryFormPanel.class) : null;
            if (form != null) {
                return (feature.integratedticket.orderentry.OrderEntryFormPanel) form;
            }
        }
        return null;
    }
}
