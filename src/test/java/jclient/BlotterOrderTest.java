package jclient;

import static org.junit.jupiter.api.Assertions.assertTrue;


import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.blotter.BlotterController;
import feature.blotter.OrderCallback;
import standin.InProcessStandIn;

/**
 * An order sent through the blotter in the logged-in client: routed, sent to the stand-in server as
 * a replace, acknowledged and filled from its own values; the caller hears of the completion.
 */
class BlotterOrderTest {
    /**
     * Started once in logIn and closed once in stop, so every test of the class runs on the same
     * session, account and order book.
     */
    static InProcessStandIn server;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn();
        // Logs the application in before any test runs; the tests then read the account, the order
        // book and the page manager from App.getInstance().
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void sentOrderCompletesAndIsFilledByTheServer() throws Exception {
        // A one-element array, so that the anonymous callback can set it from inside the lambda.
        boolean[] completed = new boolean[1];
        FixOrder order = TradingPageTest.stockOrder(265598, "AAPL", '1', 100, 190.5);
        SwingUtilities.invokeAndWait(() -> new BlotterController().sendNewOrder(order, new OrderCallback() {
            public void onComplete() {
                completed[0] = true;
            }

            public void onError() {
            }
        }));
        // Checked right after invokeAndWait returns: the test expects onComplete to have been
        // called during the send itself, while the fill arrives later and is polled for.
        assertTrue(completed[0]);
        // The fill comes back as a later server message, so the book is polled until some AAPL
        // order has status '2', the value the test waits on as filled.
        ServerSessionTest.await("filled", () -> App.getInstance().getOrderBook().getAllOrders().stream()
                .anyMatch(o -> "AAPL".equals(o.getSymbol()) && o.getStatusCode() == '2'));
    }

    /**
     * The row menu's Modify... on an order row (Update Prices): a price offset typed and OK clicked
     * straight away is the one applied, to the selected order only.
     */
    @Test
    void updatePricesTakesTypedOffset() throws Exception {
        // Two orders on the same contract at the same price, differing only in size, so a price
        // change that wrongly reached both would show on the other one.
        FixOrder chosen = TradingPageTest.stockOrder(265598, "AAPL", '1', 100, 190.5);
        FixOrder other = TradingPageTest.stockOrder(265598, "AAPL", '1', 200, 190.5);
        TablePageModel[] page = new TablePageModel[1];
        SwingUtilities.invokeAndWait(() -> {
            page[0] = TablePageModel.create("Modify", App.getInstance().getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            // The page is added to the page manager so that its table gets laid out and shown; the
            // right-click below needs a showing table with real cell rectangles.
            App.getInstance().getPageManager().addPage(page[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            page[0].addOrder(chosen);
            page[0].addOrder(other);
        });
        ServerSessionTest.await("page shown", () -> page[0].getTable().isShowing());
        SwingUtilities.invokeAndWait(() -> {
            CustomTable table = page[0].getTable();
            // The chosen order's row is found by its order id, and a right button press (popup
            // trigger set) lands two pixels inside the first cell of that row.
            java.awt.Rectangle cell = table.getCellRect(page[0].rowForId(chosen.getOrderId()), 0, true);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0,
                    cell.x + 2, cell.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
        });
        // Queued without waiting: the Modify click opens the dialog, and the test then polls for
        // that dialog by its title instead of blocking here.
        SwingUtilities.invokeLater(() -> {
            // Searches every showing window for the popup menu and clicks each item whose text
            // starts with the translated "Modify", so a trailing "..." on the label still matches.
            for (java.awt.Window w : java.awt.Window.getWindows())
                for (java.awt.Component item : w.isShowing() && TradingPageTest.find(w, TablePopupMenu.class) != null
                        ? TradingPageTest.find(w, TablePopupMenu.class).getComponents() : new java.awt.Component[0])
                    if (item instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) item).getText().startsWith(ji18n.Language.get("Modify")))
                        ((javax.swing.JMenuItem) item).doClick();
        });
        ServerSessionTest.await("Update Prices", () -> ServerSessionTest.dialog("Update Prices") != null);
        SwingUtilities.invokeAndWait(() -> {
            // The spinner's text field is set and OK clicked in the same task, without committing
            // the spinner first, so the test checks that the typed 0.25 is the offset used.
            veldaren.massedit.UpdatePricesDialog dialog = (veldaren.massedit.UpdatePricesDialog) ServerSessionTest.dialog("Update Prices");
            ((javax.swing.JSpinner.DefaultEditor) TradingPageTest.find(dialog, javax.swing.JSpinner.class).getEditor()).getTextField().setText("0.25");
            dialog.getOkButton().doClick();
        });
        // 190.5 plus the typed offset 0.25 gives 190.75; this is polled because the price reaches
        // the order only after the dialog closes.
        ServerSessionTest.await("the chosen order moved", () -> chosen.getPrice() == 190.75);
        // The other order on the same page keeps its 190.5, so only the selected row was moved.
        org.junit.jupiter.api.Assertions.assertEquals(190.5, other.getPrice());
    }

    /** Clear Page takes the page's orders off with their rows: Update Prices of the page then moves none. */
    @Test
    void clearedPageKeepsNoOrdersToUpdate() throws Exception {
        FixOrder order = TradingPageTest.stockOrder(265598, "AAPL", '1', 100, 190.5);
        SwingUtilities.invokeAndWait(() -> {
            TablePageModel page = TablePageModel.create("Cleared", App.getInstance().getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            page.addOrder(order);
            // Clearing right after addOrder must drop the order together with its row, so the page
            // has nothing left to update.
            page.clearContents();
            trader.order.UpdatePricesPresets presets = new trader.order.UpdatePricesPresets();
            // If the cleared page still held the order, an offset of 0.25 would move it to 190.75.
            presets.setOffset(0.25);
            page.updatePrices(presets);
        });
        org.junit.jupiter.api.Assertions.assertEquals(190.5, order.getPrice());
    }
}
