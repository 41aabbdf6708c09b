/*
 * Checks the round trip of settings kept on the server. A gzip-compressed settings object is
 * placed in a temporary directory that backs the in-process server's storage. A self-signed key
 * store made with keytool becomes the JVM's trust store, so the client's TLS link to the loopback
 * address is accepted. A login with the server option ticked must then load the planted title-bar
 * text. Save Settings must replace the stored object with a gzip copy of the local settings file.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

import jclient.login.DemoAccount;
import jclient.login.LoginSupport;
import jconnection.ServerAddress;
import standin.InProcessStandIn;

/**
 * "Store settings on server" ticked on the login window: the settings kept in the stand-in's storage
 * are fetched before the session starts, and Save Settings sends the saved file back.
 */
class SettingsOnServerTest {

    @Test
    void storedSettingsAreFetchedAtLoginAndSavedOnesSentBack() throws Exception {
        // The test drives real Swing windows, so on a headless JVM it is skipped rather than
        // failed.
        Assumptions.assumeFalse(java.awt.GraphicsEnvironment.isHeadless(), "needs a display");
        File tmp = Files.createTempDirectory("jts").toFile();
        File keyStore = new File(tmp, "standin.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias",
                "standin", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", "changeit").inheritIO().start();
        // A non-zero exit means there is no key store, and every later TLS step would fail.
        assertTrue(keytool.waitFor() == 0);
        // One PKCS12 file is both the server's key store and the client's trust store, which makes
        // the self-signed certificate trusted; these JVM-wide properties must be set before any
        // SSL context is built.
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        File store = new File(tmp, "store");
        Properties p = new Properties();
        p.setProperty("storage.keystore", keyStore.getPath());
        // Port 0 lets the OS pick a free port, and the client reads the real one from
        // server.port().
        p.setProperty("storage.port", "0");
        p.setProperty("storage.dir", store.getPath());
        // settings alice kept on the server before (the object name is her access key and the letter hash of her name)
        store.mkdirs();
        // The object name joins a prefix, the hex of String.hashCode of the user name and a fixed
        // suffix; the content is gzip-compressed XML whose only value is the title-bar text.
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(new File(store,
                "_AK" + Integer.toHexString("alice".hashCode()) + "-files_fcclchgkdfglnpdjabdnpklokcmnedobebommjoi.tws.xml")))) {
            out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Settings class=\"belvalio.Settings\">\n"
                    + "<m_ui class=\"belvalio.UISettings\"><m_titlebarText class=\"java.lang.String\">Kept on the server"
                    + "</m_titlebarText></m_ui>\n</Settings>\n").getBytes("UTF-8"));
        }
        // try-with-resources closes the server at the end, even when an assertion fails.
        try (InProcessStandIn server = new InProcessStandIn(0, p)) {
            // The argument is the local settings directory; the saved file is read back below from
            // its per-user subfolder.
            LaunchContext ctx = Launcher.initialize(new String[] { new File(tmp, "settings").getPath() });
            ctx.getLoginSettings().applyConnectionConfig(new ServerAddress("127.0.0.1", server.port()));
            // The window work runs on the event dispatch thread and returns once the login action
            // has been fired; the session itself starts later, so the test polls for it below.
            SwingUtilities.invokeAndWait(() -> {
                Launcher.initUi();
                LoginWindow2 w = LoginSupport.launchApplication(ctx, new DemoAccount("alice", "secret"), false);
                // If no checkbox mentions "server", checkBox returns null and this line throws,
                // failing the test.
                checkBox(w.getContentPane()).setSelected(true);
                w.getLoginAction().actionPerformed(null);
            });
            ServerSessionTest.await("logged in", () -> ServerSessionTest.window() != null && ServerSessionTest.window().isShowing());
            // fetched before the session started
            assertEquals("Kept on the server", App.getInstance().getUISettings().getTitlebarText());
            SwingUtilities.invokeAndWait(() -> {
                // Menu 0 of the main window is taken to be File, and every item titled Save
                // Settings is clicked; getItem returns null for separators, hence the null check.
                JMenu file = ServerSessionTest.window().getJMenuBar().getMenu(0);
                for (int i = 0; i < file.getItemCount(); i++) {
                    JMenuItem item = file.getItem(i);
                    if (item != null && "Save Settings".equals(item.getText())) {
                        item.doClick();
                    }
                }
            });
            // the stored copy becomes the settings file just saved, compressed
            File stored = store.listFiles()[0];
            // The upload finishes after the click returns, so the loop checks the modification
            // time every 100 ms, up to 200 times (about 20 seconds), until it changes; if it never
            // changes, the comparison below still runs and fails.
            long before = stored.lastModified();
            for (int i = 0; i < 200 && stored.lastModified() == before; i++) {
                Thread.sleep(100);
            }
            // The decompressed stored bytes must equal the local file byte for byte.
            byte[] local = Files.readAllBytes(new File(tmp, "settings/alice/tws.xml").toPath());
            try (InputStream in = new GZIPInputStream(new FileInputStream(stored))) {
                assertArrayEquals(local, in.readAllBytes());
            }
        }
    }

    /**
     * Searches the component tree depth-first for the first JCheckBox whose text contains
     * "server", and returns null if there is none.
     */
    static JCheckBox checkBox(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JCheckBox && ((JCheckBox) child).getText().contains("server")) {
                return (JCheckBox) child;
            }
            if (child instanceof Container && checkBox((Container) child) != null) {
                return checkBox((Container) child);
            }
        }
        return null;
    }
}
