package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jconnection.ServerAddress;
import jclient.login.DemoAccount;
import jclient.login.LoginSupport;
import standin.InProcessStandIn;
import veldaren.newpage.NewPageDialog;

/**
 * A blotter chosen in New Page opens as a tab of the logged-in main window, showing the blotter
 * content's tickets panel.
 */
class BlotterPageTest {
    static InProcessStandIn server;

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
        ServerSessionTest.await("logged in", () -> ServerSessionTest.window() != null
                && ServerSessionTest.window().isShowing());
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void newPageOpensBlotterTab() throws Exception {
        MainWindow window = ServerSessionTest.window();
        SwingUtilities.invokeAndWait(() -> NewPageDialog.open(App.getInstance(),
                Arrays.asList(NewPageDialog.KINDS).indexOf("Blotter")));
        trader.tab.TabEvent tab = App.getInstance().getTabManager()
                .findTab(t -> t.getContent() instanceof feature.blotter.BlotterContent);
        assertNotNull(tab);
        assertTrue(window.getTabs().contains(tab));
        javax.swing.JTabbedPane pages = TradingPageTest.find(window.getContentPane(), javax.swing.JTabbedPane.class);
        assertEquals("Blotter", pages.getTitleAt(pages.getSelectedIndex()));
        assertNotNull(TradingPageTest.find((java.awt.Container) pages.getSelectedComponent(),
                feature.blotter.TicketsPanel.class));
    }
}
