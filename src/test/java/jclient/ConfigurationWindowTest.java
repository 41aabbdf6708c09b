package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.configure.ConfigNode;
import feature.configure.ConfigTreePanel;
import jclient.login.DemoAccount;
import jclient.login.LoginSupport;
import jconnection.ServerAddress;
import standin.InProcessStandIn;

/**
 * The global configuration window of a session logged in through the login window: opened from the
 * View menu with the pages ConfigurationPlugin adds, opened at a chosen node, and an option page
 * whose changed values are applied and saved in the settings file.
 */
class ConfigurationWindowTest {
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
        for (int i = 0; i < 200 && (App.getInstance() == null || App.getInstance().getMainWindow() == null
                || !App.getInstance().getMainWindow().isShowing()); i++) {
            Thread.sleep(100);
        }
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    static ConfigTreePanel tree() {
        return TradingClient.getInstance().getConfigurationManager().getPanelManager();
    }

    /** Clicks the main window's menu item with this text. */
    static void menu(String text) {
        JMenuBar bar = App.getInstance().getMainWindow().getJMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++) {
            JMenu menu = bar.getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                    menu.getItem(i).doClick();
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    void viewMenuOpensTheWindowWithItsPagesAndAtAChosenNode() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            menu("Global Configuration");
            assertTrue(tree().getWindow().isVisible());
            List<String> pages = new ArrayList<String>();
            ConfigNode root = TradingClient.getInstance().getConfigurationManager().getRoot();
            for (int i = 0; i < root.getChildCount(); i++) {
                pages.add(((ConfigNode) root.getChildAt(i)).getName());
            }
            assertTrue(pages.containsAll(List.of("API", "Hotkeys", "Preferences", "Messages")), pages.toString());

            new trader.action.PanelConfigAction("Configuration#Hotkeys").performAction(null);
            assertEquals("Configuration#Hotkeys", tree().getCurrentNode().getKey());
            tree().close();
        });
    }

    @Test
    void preferencesChangedAreAppliedAndSavedInTheSettingsFile() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            new trader.action.PanelConfigAction("Configuration#Preferences").performAction(null);
            AbstractButton grid = button(tree(), "Display_table_grid_lines");
            assertNotNull(grid);
            if (!grid.isSelected()) {
                grid.doClick();
            }
            button(tree(), "Never Blink").doClick();
            button(tree(), "OK").doClick();
            assertTrue(!tree().getWindow().isVisible());
            menu("Save Settings");
        });
        String xml = new String(Files.readAllBytes(Paths.get(TradingClient.getInstance().getUserDataPath() + ".xml")));
        assertTrue(xml.contains("<m_displayTableGridLines class=\"java.lang.Boolean\">true<"), "grid lines saved");
        assertTrue(xml.contains("<m_blinkType class=\"belvalio.CompletedOrderNeverBlinkType\">"), "blink type saved");
    }
}
