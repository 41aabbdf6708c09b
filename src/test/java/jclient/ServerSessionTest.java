package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import jconnection.ServerAddress;
import jconnection.ServerLoginTest;
import jclient.login.DemoAccount;
import jclient.login.LoginSupport;
import jmdclient.AllServiceStatus;
import standin.InProcessStandIn;

/**
 * A session logged in through the login window, and what the stand-in server tells it: farm status,
 * bulletins, a lost and restored connection, a competing login of the same user.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServerSessionTest {
    static InProcessStandIn server;
    static LaunchContext ctx;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn();
        ctx = logIn(server);
    }

    /** In a new settings folder, alice logs in to the server through the login window's Login; waits for the main window. */
    static LaunchContext logIn(InProcessStandIn server) throws Exception {
        Assumptions.assumeFalse(java.awt.GraphicsEnvironment.isHeadless(), "needs a display");
        LaunchContext ctx = Launcher.initialize(new String[] { Files.createTempDirectory("jts").toString() });
        ctx.getLoginSettings().applyConnectionConfig(new ServerAddress("127.0.0.1", server.port()));
        // the login window's Login, as a user presses it
        SwingUtilities.invokeAndWait(() -> {
            Launcher.initUi();
            LoginSupport.launchApplication(ctx, new DemoAccount("alice", "secret"), false).getLoginAction()
                    .actionPerformed(null);
        });
        await("logged in", () -> window() != null && window().isShowing());
        return ctx;
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    static MainWindow window() {
        return App.getInstance() == null ? null : App.getInstance().getMainWindow();
    }

    /** Waits up to 20 s for the condition, read on the UI thread. */
    static void await(String what, Callable<Boolean> condition) throws Exception {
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
        assertTrue(ok[0], what);
    }

    @Test
    @Order(1)
    void farmDisconnectShowsInTheStatusBar() throws Exception {
        await("farms reported at logon", () -> "ok".equals(window().getStatusBar().getFarmState("usfarm")));
        server.farm("scanfarm", false);
        // each farm's report runs as its own task: usfarm goes down once scanfarm's is shown, so usfarm's comes last
        await("scanfarm broken and named", () -> "broken".equals(window().getStatusBar().getFarmState("scanfarm"))
                && window().getStatusBar().getText().contains("scanfarm"));
        server.farm("usfarm", false);
        await("usfarm broken and named", () -> "broken".equals(window().getStatusBar().getFarmState("usfarm"))
                && window().getStatusBar().getText().contains("usfarm"));
        assertEquals(AllServiceStatus.SOME_DISCONNECTED, App.getInstance().getServiceStatus());
        server.farm("usfarm", true);
        await("usfarm back, the broken-farm text names scanfarm", () -> "ok".equals(window().getStatusBar().getFarmState("usfarm"))
                && window().getStatusBar().getText().endsWith("broken: scanfarm"));
        server.farm("scanfarm", true);
        await("all back, the text cleared", () -> window().getStatusBar().getText().trim().isEmpty());
    }

    /** After the reconnect's second login the bulletin still shows once. */
    @Test
    @Order(3)
    void popupBulletinIsShown() throws Exception {
        server.bulletin('6', "Trading halted on ISLAND");
        await("bulletin pop-up", () -> dialog("Bulletin") != null);
        Thread.sleep(1000);
        Window[] shown = java.util.Arrays.stream(Window.getWindows()).filter(w -> w instanceof Dialog && w.isShowing()
                && "Bulletin".equals(((Dialog) w).getTitle())).toArray(Window[]::new);
        java.util.Arrays.stream(shown).forEach(Window::dispose);
        assertEquals(1, shown.length);
    }

    static Dialog dialog(String title) {
        for (Window w : Window.getWindows()) {
            if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) {
                return (Dialog) w;
            }
        }
        return null;
    }

    @Test
    @Order(2)
    void lostConnectionIsShownAndRestoredWhenTheServerIsBack() throws Exception {
        int port = server.port();
        server.close();
        await("loss shown", () -> window().getStatusBar().getText().startsWith("Connection lost")
                && "broken".equals(window().getStatusBar().getFarmState("ushmds")));
        server = new InProcessStandIn(port);
        await("reconnected", () -> "Connection restored".equals(window().getStatusBar().getText()));
        assertTrue(App.getInstance().isLoggedIn());
    }

    @Test
    @Order(4)
    void secondLoginOfTheSameUserGetsTheCompetingSessionPrompt() throws Exception {
        ServerLoginTest.settings = ctx.getLoginSettings();
        ServerLoginTest.start("alice", "secret");
        await("prompt", () -> dialog("Another session detected") != null);
        // left open a few seconds, then OK: the login's leftover attempts must not compete with its new session
        Thread.sleep(4000);
        SwingUtilities.invokeAndWait(() -> ((javax.swing.JOptionPane) ((javax.swing.JDialog) dialog("Another session detected")).getContentPane()
                .getComponent(0)).setValue(javax.swing.JOptionPane.OK_OPTION));
        Thread.sleep(7000);
        // the session taken over (the main window's) may ask; the new one does not ask again
        for (Window w : Window.getWindows()) {
            boolean prompt = w instanceof Dialog && w.isShowing() && "Another session detected".equals(((Dialog) w).getTitle());
            assertTrue(!prompt || w.getOwner() == window(), "the new session asked again");
        }
    }
}
