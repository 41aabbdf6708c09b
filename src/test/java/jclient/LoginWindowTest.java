/*
 * Checks the login window's two refusals on one window. An empty user name must show the error
 * panel and leave the login button disabled. The frequent-login check must stay quiet after three
 * recorded failures but, after five, open a message box and return true. The window is created on
 * the event thread from a freshly initialized settings folder. The locking check shows its box
 * before it returns, so it is posted with invokeLater and its result collected through a
 * CompletableFuture, which is read only after the box is disposed.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import jclient.login.DemoAccount;
import jclient.login.LoginSupport;

/**
 * Login window: an empty user name shows the error instead of logging in, and five failed logins
 * in a row lock the login with the frequent-login message (three do not).
 */
class LoginWindowTest {

    @Test
    void emptyUserNameGivesErrorAndRepeatedFailuresLockLogin() throws Exception {
        System.setProperty("tws.under_test", "true");
        File dir = new File(Files.createTempDirectory("jts").toFile(), "settings");
        LaunchContext ctx = Launcher.initialize(new String[] { dir.getPath() });
        LoginWindow2[] w = new LoginWindow2[1];
        SwingUtilities.invokeAndWait(() -> {
            Launcher.initUi();
            // A demo account with an empty user name; the login action runs right away.
            w[0] = LoginSupport.launchApplication(ctx, new DemoAccount("", "secret"), false);
            w[0].getLoginAction().actionPerformed(null);
        });
        LoginWindow2 win = w[0];
        assertTrue(win.getErrorPanel().isVisible());
        assertFalse(win.getLoginButton().isEnabled());

        boolean[] locked = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            // Three failures stay under the limit: the check returns false and shows no box, which
            // would otherwise block this invokeAndWait.
            for (int i = 0; i < 3; i++) {
                win.recordLoginFailure();
            }
            locked[0] = win.checkFrequentLogin();
        });
        assertFalse(locked[0]);

        win.recordLoginFailure();
        win.recordLoginFailure();
        CompletableFuture<Boolean> check = new CompletableFuture<>();
        SwingUtilities.invokeLater(() -> check.complete(win.checkFrequentLogin()));
        JDialog dialog = null;
        // Polls up to 100 times, 100 ms apart, for a showing JDialog.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window o : Window.getWindows()) {
                if (o instanceof JDialog && o.isShowing()) {
                    dialog = (JDialog) o;
                }
            }
        }
        assertNotNull(dialog);
        // The option pane is expected as the content pane's first child; its message may be a text
        // component or a plain object.
        Object shown = ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
        String message = shown instanceof JTextComponent ? ((JTextComponent) shown).getText() : String.valueOf(shown);
        assertTrue(message.startsWith("Too many failed login attempts. Please try again in "), message);
        SwingUtilities.invokeLater(dialog::dispose);
        assertEquals(Boolean.TRUE, check.get(10, TimeUnit.SECONDS));
        SwingUtilities.invokeAndWait(win::dispose);
    }
}
