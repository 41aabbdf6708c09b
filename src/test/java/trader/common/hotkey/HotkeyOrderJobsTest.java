package trader.common.hotkey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jclient.App;
import jclient.FixOrder;
import jclient.LaunchContext;
import jclient.Launcher;
import jclient.OrderContext;
import jclient.TablePageModel;
import jclient.login.DemoAccount;
import jclient.login.LoginSupport;
import jconnection.ServerAddress;
import pelbetec.HotkeyException;
import pelbetec.ReversePositionAction;
import pelbetec.selection.AccountInfo;
import standin.InProcessStandIn;

/**
 * Orders sent from the logged-in client through the hotkey handler: the server's answers update
 * the orders, several staged orders go with one prompt, and hotkeys on an empty selection fail.
 */
class HotkeyOrderJobsTest {
    static InProcessStandIn server;
    static OrderContext aapl;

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
        await(() -> App.getInstance() != null && App.getInstance().getMainWindow() != null
                && App.getInstance().getMainWindow().isShowing());
        TablePageModel[] page = new TablePageModel[1];
        SwingUtilities.invokeAndWait(() -> {
            page[0] = TablePageModel.create("Orders", App.getInstance().getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            page[0].appendRow();
            App.getInstance().getPageManager().addPage(page[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            page[0].getTable().setValueAt("AAPL", 0, 0);
        });
        await(() -> page[0].getRow(0) != null && page[0].getRow(0).getContext().getMarketData().hasLastPrice());
        aapl = page[0].getRow(0).getContext();
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void serverFillsAndRejectsUpdateTheOrders() throws Exception {
        FixOrder good = order(100, 190.0);
        FixOrder bad = order(100, 0);
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().transmitOrders(new FixOrder[] { good, bad }));
        await(() -> good.isFilled() && bad.getStatusCode() == '8');
        assertEquals("Limit order without a limit price", bad.getCompletedReason());
        assertTrue(App.getInstance().getStatus().contains("Limit order without a limit price"));
    }

    @Test
    void threeStagedOrdersGoWithOnePrompt() throws Exception {
        FixOrder[] staged = { order(100, 190.1), order(200, 190.2), order(300, 190.3) };
        App.getInstance().getOrderManager().queueOrders(staged, null);
        SwingUtilities.invokeLater(() -> HotkeyHandler.DEFAULT_HANDLER.transmitOrderList(Arrays.asList(staged)));
        answer("Yes");
        await(() -> staged[0].isFilled() && staged[1].isFilled() && staged[2].isFilled());
        assertEquals(0, dialogs());
    }

    @Test
    void reverseWithoutSelectionIsRefused() {
        assertThrows(HotkeyException.class,
                () -> HotkeyHandler.DEFAULT_HANDLER.reversePositions(new ReversePositionAction(), new AccountInfo[0]));
    }

    static FixOrder order(int qty, double limit) {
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
        await(() -> dialogs() == 1);
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    press((JDialog) w, button);
                }
            }
        });
    }

    static void press(java.awt.Container c, String text) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) {
                ((AbstractButton) k).doClick();
                return;
            } else if (k instanceof java.awt.Container) {
                press((java.awt.Container) k, text);
            }
        }
    }

    static int dialogs() {
        return (int) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).count();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        boolean[] ok = new boolean[1];
        for (int i = 0; i < 200 && !ok[0]; i++) {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ok[0] = condition.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            if (!ok[0]) {
                Thread.sleep(100);
            }
        }
        assertTrue(ok[0], "condition not met in time");
    }
}
