/*
 * Drives the logged-in client's order flow end to end against an in-process server, on an Orders
 * page whose first row holds AAPL. logIn starts the server with IBM under working.symbols and logs
 * in. It then builds the page on the event thread and waits for a quote. Only then does it store
 * the row's context and the table in static fields that the tests share, so positions and orders
 * left by one test are seen by the next. Calls that open a modal prompt are posted with
 * invokeLater and answered from the test thread through answer, which waits for exactly one
 * prompt, records the text of the showing windows in total and clicks the named button. Checks on
 * server replies poll through await until the replies have reached the orders.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pelbetec.HotkeyException;
import pelbetec.ReversePositionAction;
import pelbetec.selection.AccountInfo;
import standin.InProcessStandIn;
import trader.common.hotkey.HotkeyHandler;

/**
 * Orders sent from the logged-in client through the hotkey handler: the server's answers update
 * the orders, several staged orders go with one prompt, and hotkeys on an empty selection fail.
 */
class HotkeyOrderJobsTest {
    /**
     * Started once in logIn and closed in stop, after the last test.
     */
    static InProcessStandIn server;
    /**
     * Context of the Orders page's row 0, set to AAPL in logIn; order() attaches it to each order
     * it builds, so AAPL positions add up across tests.
     */
    static OrderContext aapl;
    /**
     * Table of the Orders page; the no-selection and close-position tests clear its selection and
     * act on it.
     */
    static CustomTable table;

    @BeforeAll
    static void logIn() throws Exception {
        // The only server setting given: IBM under working.symbols, which the price-shift test
        // needs for an order that keeps working.
        java.util.Properties working = new java.util.Properties();
        working.setProperty("working.symbols", "IBM");
        server = new InProcessStandIn(0, working);
        ServerSessionTest.logIn(server);
        TablePageModel[] page = new TablePageModel[1];
        // invokeAndWait returns only after the page is created, added with one row and given AAPL
        // in row 0, column 0.
        SwingUtilities.invokeAndWait(() -> {
            page[0] = TablePageModel.create("Orders", App.getInstance().getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            page[0].appendRow();
            App.getInstance().getPageManager().addPage(page[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            page[0].getTable().setValueAt("AAPL", 0, 0);
        });
        // The quote comes from the server asynchronously, so the shared fields are read only once
        // row 0 has one.
        await(() -> TradingPageTest.hasQuote(page[0], 0));
        aapl = page[0].getRow(0).getContext();
        table = page[0].getTable();
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void serverFillsAndRejectsUpdateTheOrders() throws Exception {
        // Both orders go in one transmitOrders call; the zero limit makes the server reject bad
        // while good fills.
        FixOrder good = order(100, 190.0);
        FixOrder bad = order(100, 0);
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().transmitOrders(new FixOrder[] { good, bad }));
        // '8' is the FIX order status for rejected; its reason must reach both the order and the
        // application status.
        await(() -> good.isFilled() && bad.getStatusCode() == '8');
        assertEquals("Limit order without a limit price", bad.getCompletedReason());
        assertTrue(App.getInstance().getStatus().contains("Limit order without a limit price"));
    }

    @Test
    void threeStagedOrdersGoWithOnePrompt() throws Exception {
        FixOrder[] staged = { order(100, 190.1), order(200, 190.2), order(300, 190.3) };
        // Queued with the order manager first; transmitOrderList is posted with invokeLater
        // because its confirmation is modal, and a single Yes must send all three.
        App.getInstance().getOrderManager().queueOrders(staged, null);
        SwingUtilities.invokeLater(() -> HotkeyHandler.DEFAULT_HANDLER.transmitOrderList(Arrays.asList(staged)));
        answer("Yes");
        await(() -> staged[0].isFilled() && staged[1].isFilled() && staged[2].isFilled());
        // No second prompt may be left open: the one answer covers the whole list.
        assertEquals(0, dialogs());
    }

    @Test
    void reverseSellsTwiceTheLongPosition() throws Exception {
        FixOrder buy = order(500, 190.0);
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().transmit(buy));
        // Waits for the fill to reach the AAPL position, since the reverse works from the position
        // size read next.
        await(() -> buy.isFilled() && aapl.getContract().getPosition().getSize() > 0);
        // Read after the fill, so it includes what earlier tests left; e.g. a long 500 must lead
        // to a sell of 1000.
        double before = aapl.getContract().getPosition().getSize();
        ReversePositionAction reverse = new ReversePositionAction();
        // With confirmation off, reversePositions opens no prompt and can run under invokeAndWait;
        // HotkeyException is checked and a Runnable cannot throw it, hence the wrap.
        reverse.setConfirmation(false);
        SwingUtilities.invokeAndWait(() -> {
            try {
                HotkeyHandler.DEFAULT_HANDLER.reversePositions(reverse, new AccountInfo[] { new AccountInfo(aapl, null) });
            } catch (HotkeyException e) {
                throw new IllegalStateException(e);
            }
        });
        // The reverse sells the long position plus the same size again, so the sell is matched
        // against 2 * before.
        await(() -> App.getInstance().getOrderManager().getAllOrders().stream()
                .anyMatch(o -> o.getSide() == FixOrder.SELL && o.getQuantity() == 2 * before));
    }

    @Test
    void buyHotkeyStagesTheTemplatesOrder() throws Exception {
        pelbetec.BuyAction buy = new pelbetec.BuyAction();
        // Only the quantity is set on the template; 300 is what picks this order out below.
        buy.getTemplate().setQuantity(300);
        SwingUtilities.invokeAndWait(() -> {
            try {
                HotkeyHandler.DEFAULT_HANDLER.createOrder(buy, new AccountInfo[] { new AccountInfo(aapl, null) });
            } catch (HotkeyException e) {
                throw new IllegalStateException(e);
            }
        });
        // The order must be unsubmitted, on the AAPL context, a buy of 300; get() fails the test
        // when nothing matches.
        FixOrder staged = App.getInstance().getOrderManager().getAllOrders().stream().filter(o -> o.getContext() == aapl
                && o.getSide() == FixOrder.BUY && o.getQuantity() == 300 && !o.isSubmitted()).findFirst().get();
        // cancelled (F2, the row menu's Delete), the staged order leaves its page
        TablePageModel page = App.getInstance().getActivePage();
        // The active page, the Orders page here, must list the staged order before the cancel and
        // drop its row after it.
        assertTrue(page.rowForId(staged.getOrderId()) >= 0);
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().cancelOrder(staged));
        assertTrue(page.rowForId(staged.getOrderId()) < 0);
        // with a second page open, its row's menu (right-click) > Trade > Buy stages the order on that page
        TablePageModel second = TradingPageTest.typedPage("Second", "MSFT");
        SwingUtilities.invokeAndWait(() -> {
            // rowMenu right-clicks row 0 of the second page; the first item of its Trade submenu
            // is then clicked.
            rowMenu(second.getTable(), 0).getTradeMenu().getItem(0).doClick();
            // Reselecting the Orders tab after the click leaves the Orders page active for the
            // tests that read getActivePage.
            java.awt.Component view = SwingUtilities.getAncestorOfClass(TabContent.class, table); // the Orders tab shown again
            ((javax.swing.JTabbedPane) SwingUtilities.getAncestorOfClass(javax.swing.JTabbedPane.class, view)).setSelectedComponent(view);
        });
        // The order must land on the page whose row was clicked and not on the page that was
        // active before.
        assertTrue(second.getOrders().stream().anyMatch(o -> ((FixOrder) o).getContext() == second.getRow(0).getContext()
                && ((FixOrder) o).getSide() == FixOrder.BUY), "the order on the clicked page");
        assertTrue(page.getOrders().stream().noneMatch(o -> ((FixOrder) o).getContext() == second.getRow(0).getContext()));
    }

    @Test
    void buyHotkeyOrderTakesItsTemplatesTimeInForce() throws Exception {
        pelbetec.BuyAction buy = new pelbetec.BuyAction();
        // 302 is used by no other test, so the lookup below finds this order among all orders.
        buy.getTemplate().setQuantity(302);
        buy.getTemplate().setTimeInForce('1'); // the hotkey's settings tif=1
        SwingUtilities.invokeAndWait(() -> {
            try {
                HotkeyHandler.DEFAULT_HANDLER.createOrder(buy, new AccountInfo[] { new AccountInfo(aapl, null) });
            } catch (HotkeyException e) {
                throw new IllegalStateException(e);
            }
        });
        FixOrder staged = App.getInstance().getOrderManager().getAllOrders().stream().filter(o -> o.getQuantity() == 302).findFirst().get();
        // FIX time in force '1' is good-till-cancel; it must read GTC on the order and in field 59
        // of the message built with type 'D'.
        assertEquals("GTC", staged.getTif());
        assertEquals("GTC", OrderManager.toMessage(staged, 'D').get(59));
    }

    @Test
    void closeOrderIsMarkedAsAClose() throws Exception {
        OrderCreator close = OrderCreator.createClose(aapl, "", 100, 100, trader.order.OrderOriginID.LIMITS_GUI,
                ClosePosition.CLOSE_SINGLE_POSITION);
        // A close order for a single position must carry the open/close code 'C'.
        assertEquals('C', close.createOrder(aapl).getOpenCloseCode());
    }

    /** The menu a right-click on the table's row opens (hidden again). */
    static jclient.popup.TradePopupMenu rowMenu(CustomTable table, int row) {
        // A right-button press 2 pixels inside the cell at this row and column 0, flagged as a
        // popup trigger, opens the row's menu.
        java.awt.Rectangle cell = table.getCellRect(row, 0, true);
        table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0,
                cell.x + 2, cell.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
        // Closes the menu again; the returned menu object is still used for its items.
        javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
        return table.tickerPopupMenu();
    }

    @Test
    void buyHotkeyPricesTheOrderAtTheBidItsTemplateNamesPlusItsOffsetOnTheTick() throws Exception {
        pelbetec.BuyAction buy = new pelbetec.BuyAction();
        buy.getTemplate().setQuantity(301);
        // A limit order priced from the bid with a 1 percent offset, all taken from the template
        // rather than the row.
        buy.getTemplate().setOrderType(syvivio.OrderType.fromFixString("LMT"));
        buy.getTemplate().setPriceType(PriceType.BID);
        buy.getTemplate().setPriceOffset(1);
        buy.getTemplate().setPriceOffsetUnit(trader.order.Unit.PERCENT);
        SwingUtilities.invokeAndWait(() -> {
            try {
                HotkeyHandler.DEFAULT_HANDLER.createOrder(buy, new AccountInfo[] { new AccountInfo(aapl, null) });
            } catch (HotkeyException e) {
                throw new IllegalStateException(e);
            }
        });
        // the bid 190.49 + 1% (192.3949) on AAPL's tick of 0.01
        assertTrue(App.getInstance().getOrderManager().getAllOrders().stream().anyMatch(o -> o.getQuantity() == 301
                && o.getPrice() == 192.39));
    }

    @Test
    void priceShiftMovesOnlyTheWorkingOrderAndCancelEndsIt() throws Exception {
        // IBM orders stay working at the stand-in (working.symbols)
        FixOrder working = order(100, 440.0);
        // An IBM context, so the server keeps this order working.
        working.setContext(new OrderContext(1072276, "IBM", jfix.PositionType2.STOCK, "SMART", "USD"));
        // Never transmitted, so it stays staged.
        FixOrder staged = order(100, 100.0);
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().transmit(working));
        await(() -> working.isWorking());
        trader.order.UpdatePricesPresets presets = new trader.order.UpdatePricesPresets();
        presets.setOffset(0.05);
        presets.setWhichOrders(trader.order.UpdatePricesParameters$WhichOrders.OPEN_ORDERS_ONLY);
        // With OPEN_ORDERS_ONLY and offset 0.05, the working order moves from 440.00 to 440.05
        // while the staged one keeps 100.00.
        SwingUtilities.invokeAndWait(() -> HotkeyHandler.DEFAULT_HANDLER.massEditOrders(new FixOrder[] { working, staged }, presets));
        assertEquals(100.0, staged.getPrice(), 1e-9);
        assertEquals(440.05, working.getPrice(), 1e-9);
        // the page's Update Prices, inactive orders only: the staged order moves, a filled one does not
        FixOrder filled = order(100, 190.0);
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().transmit(filled));
        await(() -> filled.isFilled());
        // Now only inactive orders move: the staged 100.00 becomes 100.05 and the filled order
        // keeps 190.00.
        presets.setWhichOrders(trader.order.UpdatePricesParameters$WhichOrders.INACTIVE_ORDERS_ONLY);
        TablePageModel page = App.getInstance().getActivePage();
        SwingUtilities.invokeAndWait(() -> {
            // Both orders are put on the active page first, because updatePrices acts on that
            // page's orders.
            page.addOrder(filled);
            page.addOrder(staged);
            page.updatePrices(presets);
        });
        assertEquals(190.0, filled.getPrice(), 1e-9);
        assertEquals(100.05, staged.getPrice(), 1e-9);
        // Transmit (Ctrl+T) on the filled row: its confirmation's Transmit sends nothing, and the row stays FILLED
        SwingUtilities.invokeAndWait(() -> page.getTable().setRowSelectionInterval(page.rowForId(filled.getOrderId()), page.rowForId(filled.getOrderId())));
        // Posted with invokeLater because the Transmit confirmation is modal; answer presses its
        // button from this thread.
        SwingUtilities.invokeLater(() -> pelbetec.HotkeyMatcher.perform(pelbetec.TransmitAction.INSTANCE, page.getTable()));
        answer(trader.common.tag.TagLabels.TRANSMIT.getText());
        await(() -> dialogs() == 0);
        // Read on the event thread after the prompt closes: the filled order must not have been
        // sent again.
        SwingUtilities.invokeAndWait(() -> assertEquals(jfix.FixOrderState.FILLED, filled.getState()));
        // Cancels the IBM order left working; '4' is the FIX status for canceled.
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().cancelOrder(working));
        await(() -> working.isFinished() && working.getStatusCode() == '4');
    }

    @Test
    void hotkeysWithoutSelectionAreRefused() throws Exception {
        // Called on the test thread with no accounts; the exception must come straight from the
        // handler.
        assertThrows(HotkeyException.class,
                () -> HotkeyHandler.DEFAULT_HANDLER.reversePositions(new ReversePositionAction(), new AccountInfo[0]));
        // the error shows in a message box, as the other selection errors do
        answer("OK");
        // so do a buy and a transmit hotkey pressed with no row selected, with their own errors
        SwingUtilities.invokeAndWait(() -> table.clearSelection());
        SwingUtilities.invokeLater(() -> pelbetec.HotkeyMatcher.perform(new pelbetec.BuyAction(), table));
        answer("OK");
        // texts ends each label or text field with '|', so this matches a field whose text ends in
        // Invalid selection.
        assertTrue(total.contains("Invalid selection|"), total);
        SwingUtilities.invokeLater(() -> pelbetec.HotkeyMatcher.perform(pelbetec.TransmitAction.INSTANCE, table));
        answer("OK");
        assertTrue(total.contains("Invalid order|"), total);
    }

    @Test
    void closePositionClosesTheRowsPosition() throws Exception {
        FixOrder buy = order(300, 190.0);
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().transmit(buy));
        await(() -> buy.isFilled());
        // The position after the fill, including earlier tests' trades; its sign picks the closing
        // side and its size the quantity, e.g. held 800 expects a filled sell of 800.
        double held = aapl.getPosition().getSize();
        // the row menu (right-click on the unselected row) > Trade > Close Position
        SwingUtilities.invokeLater(() -> {
            table.clearSelection();
            // Right-clicks row 0 while nothing is selected, then closes the menu before the
            // close-position action runs on the table.
            table.handleRightClick(0, new java.awt.Point(5, 5));
            javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
            pelbetec.HotkeyMatcher.perform(pelbetec.ClosePositionAction.INSTANCE, table);
        });
        answer("OK");
        answer(trader.common.tag.TagLabels.TRANSMIT.getText());
        await(() -> App.getInstance().getOrderManager().getAllOrders().stream().anyMatch(o -> o.isFilled()
                && o.getSide() == (held > 0 ? FixOrder.SELL : FixOrder.BUY) && o.getQuantity() == Math.abs(held)));
    }

    @Test
    void generalConfirmationSendsOnlyOnTransmit() throws Exception {
        FixOrder order = order(100, 50.0);
        // Transmit must run onOK only; the prompt's text, kept in total, must show 5,001.00 USD.
        boolean[] answers = confirm(trader.common.tag.TagLabels.TRANSMIT.getText(),
                cb -> trader.order.confirm.GeneralOrderConfirm.confirm(null, order, cb));
        assertTrue(answers[0] && !answers[1]);
        assertTrue(total.contains("5,001.00 USD"), total);
        // A new order of the same size, cancelled this time, so only onCancel may run.
        answers = confirm(trader.common.tag.TagLabels.CANCEL.getText(),
                cb -> trader.order.confirm.GeneralOrderConfirm.confirm(null, order(100, 50.0), cb));
        assertTrue(!answers[0] && answers[1], Arrays.toString(answers));
    }

    @Test
    void sellBeyondThePositionAsksTheSideOkOnlyOnceChosen() throws Exception {
        OrderCreator creator = new OrderCreator();
        creator.setSide(FixOrder.SELL);
        // One hundred more than the current long quantity, whatever earlier tests left, so the
        // sell goes beyond the position.
        creator.setQuantity(aapl.getPosition().getLongQuantity() + 100);
        creator.setOrderType(syvivio.OrderType.fromFixString("LMT"));
        creator.setLimitPrice(190.0);
        creator.setAccount(App.getInstance().getAccount());
        creator.setTransmit(true);
        creator.setShortSale(new ShortSaleSlot("AAPL", App.getInstance().getAccount()));
        FixOrder order = creator.getOrder();
        // submitOrder opens a prompt, so it is posted with invokeLater and the test waits for that
        // prompt.
        SwingUtilities.invokeLater(() -> App.getInstance().getOrderManager().submitOrder(aapl, creator, null, null));
        await(() -> dialogs() == 1);
        // OK stays disabled until a side option is chosen; clicking the second option must enable
        // it.
        assertTrue(!button(trader.common.tag.TagLabels.OK.getText()).isEnabled());
        SwingUtilities.invokeAndWait(() -> button(trader.common.tag.TagLabels.SECOND_SIDE_OPTION.getText()).doClick());
        assertTrue(button(trader.common.tag.TagLabels.OK.getText()).isEnabled());
        answer(trader.common.tag.TagLabels.OK.getText());
        // Choosing the second option makes the order a short sale, which then fills.
        await(() -> order.isFilled() && order.getSide() == FixOrder.SELL_SHORT);
    }

    /** Opens a confirmation with a callback, presses the button; which of onOK and onCancel ran. */
    static boolean[] confirm(String button, java.util.function.Consumer<feature.selector.menu.DialogCallback> open) throws Exception {
        // Index 0 records onOK and index 1 onCancel; both start false.
        boolean[] answers = new boolean[2];
        // open runs on the event thread with invokeLater because the confirmation it shows is
        // modal.
        SwingUtilities.invokeLater(() -> open.accept(callback(answers)));
        answer(button);
        // Waits until the prompt is gone and one of the callbacks has run.
        await(() -> dialogs() == 0 && (answers[0] || answers[1]));
        return answers;
    }

    static feature.selector.menu.DialogCallback callback(boolean[] answers) {
        return new feature.selector.menu.DialogCallback() {
            public void onOK() {
                answers[0] = true;
            }

            public void onCancel() {
                answers[1] = true;
            }
        };
    }

    static AbstractButton button(String text) {
        // Searches showing JDialogs in Window.getWindows order and returns the first button with
        // exactly this text, or null when none has it.
        for (Window w : Window.getWindows()) {
            AbstractButton b = w instanceof JDialog && w.isShowing() ? find((JDialog) w, text) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    static FixOrder order(int qty, double limit) {
        // An AAPL buy limit order on the logged-in account, only built here; each test decides
        // whether to queue, transmit or stage it.
        FixOrder o = new FixOrder();
        o.setContext(aapl);
        o.setAccount(App.getInstance().getAccount());
        o.setSide(FixOrder.BUY);
        o.setQuantity(qty);
        o.setOrderType("LMT");
        o.setPrice(limit);
        return o;
    }

    /** Waits for the one prompt that opens and presses its button. */
    static void answer(String button) throws Exception {
        // Exactly one prompt besides Welcome must be showing; the test then waits 300 ms more
        // before reading it.
        await(() -> dialogs() == 1);
        Thread.sleep(300);
        // Collects, on the event thread, the label and text field contents of all showing windows
        // into total for the assertions made after answer returns.
        SwingUtilities.invokeAndWait(() -> total = Arrays.stream(Window.getWindows()).filter(w -> w.isShowing())
                .map(w -> texts(w)).reduce("", String::concat));
        // When the shots property names a folder, a full-screen capture is saved there under a
        // name built from System.nanoTime.
        if (System.getProperty("shots") != null) {
            Thread.sleep(500);
            java.awt.Rectangle screen = new java.awt.Rectangle(java.awt.Toolkit.getDefaultToolkit().getScreenSize());
            javax.imageio.ImageIO.write(new java.awt.Robot().createScreenCapture(screen), "png",
                    new java.io.File(System.getProperty("shots"), "prompt-" + System.nanoTime() + ".png"));
        }
        SwingUtilities.invokeAndWait(() -> {
            // Presses the button in each showing JDialog that has it; dialogs without it are left
            // alone.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    press((JDialog) w, button);
                }
            }
        });
    }

    static void press(java.awt.Container c, String text) {
        // Does nothing when no button matches.
        AbstractButton b = find(c, text);
        if (b != null) {
            b.doClick();
        }
    }

    static AbstractButton find(java.awt.Container c, String text) {
        // Depth-first in component order: a match at this level is returned before later siblings
        // are searched, and a container holding a match is searched again to return it.
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) {
                return (AbstractButton) k;
            } else if (k instanceof java.awt.Container && find((java.awt.Container) k, text) != null) {
                return find((java.awt.Container) k, text);
            }
        }
        return null;
    }

    /**
     * Text of the windows seen by the last answer call; each call overwrites it.
     */
    static String total = "";

    static String texts(java.awt.Container c) {
        StringBuilder sb = new StringBuilder();
        // Each label or text component adds its text and a '|'; other containers, buttons
        // included, are searched for those, so button captions are not collected.
        for (java.awt.Component k : c.getComponents()) {
            sb.append(k instanceof javax.swing.text.JTextComponent ? ((javax.swing.text.JTextComponent) k).getText() + "|"
                    : k instanceof javax.swing.JLabel ? ((javax.swing.JLabel) k).getText() + "|"
                    : k instanceof java.awt.Container ? texts((java.awt.Container) k) : "");
        }
        return sb.toString();
    }

    static int dialogs() {
        // the first launch's welcome (a new settings folder) stays open beside the prompts
        return (int) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()
                && !"Welcome".equals(((JDialog) w).getTitle())).count();
    }

    /**
     * Polls through ServerSessionTest.await under the label condition.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        ServerSessionTest.await("condition", condition);
    }
}
