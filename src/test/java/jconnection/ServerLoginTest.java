package jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jclient.App;
import jclient.LaunchContext;
import jclient.Launcher;
import jclient.login.DemoAccount;
import jclient.login.LoginContext;
import jclient.login.LoginSettings;
import jclient.login.LoginSupport;
import standin.InProcessStandIn;

/**
 * Log in to the stand-in server as the login window's OK does (AbstractSessionManager.connect:
 * ServerConnection, Authenticator, ConfigUploadConnection, App); the session here takes the
 * login window's place and records how the login ended.
 */
public class ServerLoginTest {
    static InProcessStandIn server;
    public static LoginSettings settings;
    static LaunchContext ctx;

    @BeforeAll
    static void start() throws Exception {
        server = new InProcessStandIn();
        // the login shows its progress dialog: needs a display (.ci/run uses Xvfb)
        Assumptions.assumeFalse(java.awt.GraphicsEnvironment.isHeadless(), "needs a display");
        ctx = Launcher.initialize(new String[] { Files.createTempDirectory("jts").toString() });
        settings = ctx.getLoginSettings();
        settings.applyConnectionConfig(new ServerAddress("127.0.0.1", server.port()));
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void userWithPasswordIsLoggedInWithTheServersAccounts() throws Exception {
        assertEquals("closed", login("alice", "secret"));
        App app = App.getInstance();
        assertTrue(app.isLoggedIn());
        assertEquals("alice", app.getFullName());
        assertEquals(1, app.getAccounts().size());
        assertTrue(app.getAccounts().get(0).matches("U\\d{6}"));
    }

    @Test
    void refusedUserGetsTheServersReason() throws Exception {
        // the login window's Login, as a user presses it: the reason shows over the login window, the splash is gone
        SwingUtilities.invokeAndWait(() -> button(LoginSupport.launchApplication(ctx, new DemoAccount("blocked", "secret"), false), "Login").doClick());
        JDialog refusal = null;
        for (int i = 0; i < 300 && refusal == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                refusal = w instanceof JDialog && w.isShowing() && "Login failed".equals(((JDialog) w).getTitle()) ? (JDialog) w : refusal;
            }
        }
        String result = String.valueOf(((JOptionPane) refusal.getContentPane().getComponent(0)).getMessage());
        assertTrue(result.startsWith("Login refused: user blocked"), result);
        for (Window w : Window.getWindows()) {
            assertFalse(w instanceof feature.welcome.SplashScreen && w.isShowing(), "splash still shown");
        }
        SwingUtilities.invokeLater(refusal::dispose);
    }

    @Test
    void routingLookupWithoutServerIsReportedAsRoutingFailure() {
        ConnectionHub hub = new ConnectionHub(null, null);
        jconnection.service.RoutingRequest request = new jconnection.service.RoutingRequest(jconnection.service.ServiceType.HISTORICAL_DATA, null);
        request.start(new ServiceStatusListener(new ServiceRegistry(hub, null)));
        request.complete(new jconnection.service.ServiceEntry(jconnection.service.ServiceType.HISTORICAL_DATA, null, request.getRequestId()));
        assertTrue(hub.isRoutingFailed(), "routing failure not reported");
    }

    /** The button of the container that reads text; null if none. */
    static JButton button(Container c, String text) {
        JButton found = null;
        for (Component o : c.getComponents()) {
            found = found != null ? found : o instanceof JButton && text.equals(((JButton) o).getText()) ? (JButton) o
                    : o instanceof Container ? button((Container) o, text) : null;
        }
        return found;
    }

    /** Logs in and waits for the end: "closed" (logged in, login window closed) or "failed: reason". */
    static String login(String user, String password) throws Exception {
        return start(user, password).get(30, TimeUnit.SECONDS);
    }

    /** Starts a login with the given connection settings; the future ends as login's result does. */
    public static CompletableFuture<String> start(String user, String password) {
        CompletableFuture<String> end = new CompletableFuture<String>();
        AbstractSessionManager session = new AbstractSessionManager(new DemoAccount("", "")) {
            protected Window getDialogParent() { return null; }
            protected void onDialogClosed(Window parent) { }
            public LoginContext getLoginInfo() { return settings; }
            public String getVersion() { return "S"; }
            public void onLockout() { end.complete("locked out"); }
            public void onFailure(String reason) { end.complete("failed: " + reason); }
            public void onDisconnected(ConnectionError error) { }
            public void close() { end.complete("closed"); }
        };
        session.connect(new DemoAccount(user, password));
        return end;
    }
}
