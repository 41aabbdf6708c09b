package calrelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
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

import standin.InProcessStandIn;

/**
 * Jobs of the gateway, from GWClient's own start in a new settings folder against the
 * in-process stand-in server: the login panel and the settings files, the login (a refused user
 * first), and a local client's circuit that comes back after the server was lost.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GatewayJobsTest {
    static InProcessStandIn server;
    static int port;
    static int localPort;
    static int apiPort;
    static File dir;

    @BeforeAll
    static void start() throws Exception {
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
        server = new InProcessStandIn();
        port = server.port();
        try (ServerSocket s = new ServerSocket(0); ServerSocket a = new ServerSocket(0)) {
            localPort = s.getLocalPort();
            apiPort = a.getLocalPort();
        }
        dir = Files.createTempDirectory("gw").toFile();
        Files.writeString(new File(dir, ".newgwclientrc").toPath(), "RemoteHostOrderRouting=127.0.0.1\nRemotePortOrderRouting="
                + port + "\nRemoteHostAPI=127.0.0.1\nRemotePortAPI=" + port + "\nLocalServerPort=" + localPort + "\nLocalApiPort=" + apiPort + "\n");
        GWClient.main(new String[] { dir.getPath() });
        await(() -> GatewayAdapter.getRootFrame() != null && GatewayAdapter.getRootFrame().getLoginPanel().isShowing());
    }

    @AfterAll
    static void stop() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    @Test
    @Order(1)
    void startShowsLoginPanelAndWritesSettingsFromTheResourceFile() throws Exception {
        final String ini = Files.readString(new File(dir, "jts.ini").toPath());
        assertTrue(ini.contains("RemotePortOrderRouting=" + port), ini);
        assertTrue(ini.contains("LocalServerPort=" + localPort), ini);
        assertTrue(ini.contains("Peer=127.0.0.1:" + port), ini);
        assertTrue(new File(dir, "calrelor." + jutils.AppEnvironment.getSessionId() + ".log").exists());
        // the gateway's own settings file (the API attached at start makes it the gateway)
        assertEquals("ibg", belvalio.Settings.ROOT);
    }

    @Test
    @Order(2)
    void refusedUserSeesRejectionThenUserLogsIn() throws Exception {
        login("blocked", "secret");
        await(() -> log().contains("Order routing login failed: calrelor.LoginFailure: Login refused: user blocked")
                && "OFF".equals(status("Order Routing Server")));
        login("alice", "secret");
        await(() -> log().contains("Connected to remote") && GatewayAdapter.getRootFrame().getTitle().contains("Order Routing Account: alice"));
        assertTrue(Files.readString(new File(dir, "jts.ini").toPath()).contains("ApiOnly=false"));
    }

    @Test
    @Order(3)
    void localClientCircuitComesBackAfterServerLoss() throws Exception {
        try (Socket client = connect()) {
            assertTrue(logon(client).contains("553=alice"));
            assertEquals("ON", status("Order Routing Client"));
            server.close();
            while (client.getInputStream().read() >= 0) {
                // the farm reports after the logon, then the end of the circuit
            }
        }
        await(() -> log().contains("Connection to remote broken") && "OFF".equals(status("Order Routing Server")));
        server = new InProcessStandIn(port);
        try (Socket client = connect()) {
            assertTrue(logon(client).contains("553=alice"));
        }
        // the gateway ends the circuit's session on the server after its client left, on threads of its own
        await(() -> !server.isOn("alice"));
    }

    @Test
    @Order(4)
    void apiModeLoginFillsTheStatusRowsAndServesLocalApiClients() throws Exception {
        // the login panel's TWS API account type (ApiOnly): the user fields are the API login's
        SwingUtilities.invokeAndWait(() -> java.util.Collections.list(((javax.swing.DefaultButtonModel) LoginSettingsPanel
                .getFixRadio(GatewayAdapter.getRootFrame().getLoginPanel()).getModel()).getGroup().getElements()).get(1).doClick());
        login("alice", "secret");
        await(() -> detail("Market Data").contains("ON: usfarm") && detail("Historical Data").contains("ON: ushmds"));
        try (Socket api = new Socket("127.0.0.1", apiPort)) {
            api.getOutputStream().write((String.join("\0", "52", "1", "7", "", "STK", "AAPL", "USD", "SMART", "", "RATIOS") + "\n"
                    + String.join("\0", "10", "1", "9", "", "STK", "MSFT", "USD", "SMART", "3") + "\n").getBytes());
            api.setSoTimeout(10000);
            final java.io.InputStream in = api.getInputStream();
            final StringBuilder got = new StringBuilder();
            for (int c; (got.indexOf("51\0" + "1\0" + "7\0") < 0 || got.indexOf("12\0" + "1\0" + "9\0") < 0) && (c = in.read()) >= 0;) {
                got.append((char) c);
            }
            // the report for ticker 7 (the gateway has no pages, so the contract is looked up on the server) and ticker 9's depth rows
            assertTrue(got.indexOf("51\0" + "1\0" + "7\0") >= 0 && got.indexOf("12\0" + "1\0" + "9\0") >= 0, got.toString());
        }
        // a farm of the same group that goes down is listed under its own label, set off as the first
        server.farm("eufarm", false);
        await(() -> detail("Market Data").contains("ON: usfarm  OFF: eufarm"));
    }

    @Test
    @Order(5)
    void demoAccountSendsItsRequestMarkedAsDemo() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            final AuthConnection con = new AuthConnection(null, new jconnection.ServerAddress("127.0.0.1", s.getLocalPort()),
                    new jclient.login.DemoAccount("edemo", "demouser"));
            con.connect();
            try (Socket peer = s.accept()) {
                peer.setSoTimeout(10000);
                final byte[] buf = new byte[4096];
                assertTrue(new String(buf, 0, peer.getInputStream().read(buf)).contains("553=edemo\u00016101=D"));
                AuthConnection.shutdown(con);
            }
        }
    }

    /** The detail column of a status row (name, state, detail). */
    static String detail(String row) {
        final Component[] cells = find(GatewayAdapter.getRootFrame().getContentPane()).getComponents();
        for (int i = 0; i + 2 < cells.length; i += 3) {
            if (row.equals(((javax.swing.JLabel) cells[i]).getText())) {
                return ((javax.swing.JLabel) cells[i + 2]).getText();
            }
        }
        return "";
    }

    /** Fills the login panel's user fields and presses Login. */
    static void login(String user, String password) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            final LoginSettingsPanel panel = GatewayAdapter.getRootFrame().getLoginPanel();
            panel.getFormFields().getUserField().setText(user);
            panel.getFormFields().getPasswordField().setText(password);
            LoginSettingsPanel.getLoginActionListener(panel).actionPerformed(null);
        });
    }

    /** Connects to the local FIX port, which the gateway listens on again once a circuit has ended. */
    static Socket connect() throws Exception {
        for (int i = 0;; i++) {
            try {
                return new Socket("127.0.0.1", localPort);
            } catch (java.net.ConnectException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /** Sends a FIX logon through the gateway and returns the first reply. */
    static String logon(Socket client) throws Exception {
        final String body = "35=A\u00016001=1\u0001";
        final String head = "8=FIX.4.1\u00019=" + body.length() + "\u0001" + body;
        int sum = 0;
        for (byte b : head.getBytes()) {
            sum += b;
        }
        client.getOutputStream().write((head + "10=" + String.valueOf(1000 + sum % 256).substring(1) + "\u0001").getBytes());
        client.setSoTimeout(10000);
        final InputStream in = client.getInputStream();
        final byte[] buf = new byte[4096];
        return new String(buf, 0, in.read(buf));
    }

    static String log() {
        return GatewayWindow.getLogPanel(GatewayAdapter.getRootFrame()).getText();
    }

    static String status(String row) {
        return find(GatewayAdapter.getRootFrame().getContentPane()).getStatus(row);
    }

    static StatusPanel find(Container c) {
        for (Component child : c.getComponents()) {
            final StatusPanel p = child instanceof StatusPanel ? (StatusPanel) child
                    : child instanceof Container ? find((Container) child) : null;
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.call());
    }
}
