/*
 * Drives the global configuration window of a logged-in client, and checks its effects on
 * settings, saved files, messages, page tabs and table columns. One InProcessStandIn server is
 * started and logged in before all tests and closed after them, so every test shares one session
 * and its settings. Each test runs its Swing clicks on the event dispatch thread through
 * SwingUtilities. The helpers menu, button and field find components by text or type for these
 * clicks. Tests that change shared settings restore them in finally blocks.
 */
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
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.configure.ConfigNode;
import feature.configure.ConfigTreePanel;
import feature.configure.plugins.custom.ConfigPagesPlugin;
import feature.configure.plugins.generic.ConfigPlugin;
import standin.InProcessStandIn;

/**
 * The global configuration window of a session logged in through the login window: opened from the
 * View menu with the pages ConfigurationPlugin adds, opened at a chosen node, and an option page
 * whose changed values are applied and saved in the settings file, edits on two pages kept while
 * other pages are shown (applied at OK, dropped at Cancel), a page renamed on its page node,
 * a message suppressed on the messages page, a news display option saved in the settings file, a
 * column taken off the account table.
 */
class ConfigurationWindowTest {
    /**
     * Set in logIn and closed in stop, so it outlives every test in the class.
     */
    static InProcessStandIn server;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn();
        // Logging in here means each test finds the main window and configuration manager already
        // in place.
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    /**
     * Tests call this again at each step instead of keeping the panel in a variable.
     */
    static ConfigTreePanel tree() {
        return TradingClient.getInstance().getConfigurationManager().getPanelManager();
    }

    /** Clicks the main window's menu item with this text. */
    static void menu(String text) {
        // Searches only the direct items of each top-level menu, in bar order, and clicks the
        // first whose text matches exactly; getItem gives null for entries that are not menu
        // items, hence the null check.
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
        // A missing label fails the calling test at once, rather than letting it go on with
        // nothing clicked.
        throw new AssertionError("no menu item " + text);
    }

    /**
     * Depth-first search in component order that returns the first matching button, or null if
     * none matches, so a wrong label shows up as a NullPointerException at the caller's click.
     */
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
        // An assertion failing inside invokeAndWait comes back as an InvocationTargetException,
        // which still fails the test.
        SwingUtilities.invokeAndWait(() -> {
            menu("Global Configuration");
            assertTrue(tree().getWindow().isVisible());
            List<String> pages = new ArrayList<String>();
            ConfigNode root = TradingClient.getInstance().getConfigurationManager().getRoot();
            for (int i = 0; i < root.getChildCount(); i++) {
                pages.add(((ConfigNode) root.getChildAt(i)).getName());
            }
            // containsAll lets the root hold other pages besides these four.
            assertTrue(pages.containsAll(List.of("API", "Hotkeys", "Preferences", "Messages")), pages.toString());

            // Opening by key must leave the window's current node at that same key.
            new trader.action.PanelConfigAction("Configuration#Hotkeys").performAction(null);
            assertEquals("Configuration#Hotkeys", tree().getCurrentNode().getKey());
            // Closing leaves the window shut for later tests, which open it themselves.
            tree().close();
        });
    }

    @Test
    void preferencesChangedAreAppliedAndSavedInTheSettingsFile() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            new trader.action.PanelConfigAction("Configuration#Preferences").performAction(null);
            AbstractButton grid = button(tree(), "Display table grid lines");
            assertNotNull(grid);
            // Clicking only when unticked leaves the box ticked whatever it showed before, so the
            // saved value must be true.
            if (!grid.isSelected()) {
                grid.doClick();
            }
            button(tree(), "Never Blink").doClick();
            button(tree(), "OK").doClick();
            assertTrue(!tree().getWindow().isVisible());
            // Save Settings writes the file that is read once invokeAndWait has returned.
            menu("Save Settings");
        });
        // The file path is the user data path plus ".xml", and the checks look for the serialized
        // field text.
        String xml = new String(Files.readAllBytes(Paths.get(TradingClient.getInstance().getUserDataPath() + ".xml")));
        assertTrue(xml.contains("<m_displayTableGridLines class=\"java.lang.Boolean\">true<"), "grid lines saved");
        assertTrue(xml.contains("<m_blinkType class=\"belvalio.CompletedOrderNeverBlinkType\">"), "blink type saved");
    }

    @Test
    void editsOnTwoPagesShownAgainCountAtOkAndNoneAtCancel() throws Exception {
        belvalio.ApiSettings api = TradingClient.getInstance().getSettings().getApiSettings();
        chart.settings.ChartWindowConfig chart = TradingClient.getInstance().getSettings().getChartSection().getWindowConfig();
        // The values before any edit are kept so that the expected results and the cleanup can use
        // them.
        boolean readOnly = api.isReadOnly(), crosshair = chart.isShowCrosshair();
        String apiPage = "Configuration#API", chartPage = "Configuration#Information_Tools#Charts#Chart";
        try {
            SwingUtilities.invokeAndWait(() -> {
                // Cancel runs first, so if it applies nothing the OK round starts from the same
                // values; the expected value is the original flipped only for OK, e.g. readOnly
                // false gives false after Cancel and true after OK.
                for (String end : new String[] { "Cancel", "OK" }) {
                    new trader.action.PanelConfigAction(apiPage).performAction(null);
                    button(tree(), "Read-only API").doClick();
                    new trader.action.PanelConfigAction(chartPage).performAction(null);
                    button(tree(), "Crosshair").doClick();
                    // each page shown again still shows its edit
                    new trader.action.PanelConfigAction(apiPage).performAction(null);
                    // The page shows its unapplied edit after another page has been shown in
                    // between.
                    assertEquals(!readOnly, button(tree(), "Read-only API").isSelected());
                    new trader.action.PanelConfigAction(chartPage).performAction(null);
                    assertEquals(!crosshair, button(tree(), "Crosshair").isSelected());
                    button(tree(), end).doClick();
                    assertEquals(end.equals("OK") != readOnly, api.isReadOnly(), end);
                    assertEquals(end.equals("OK") != crosshair, chart.isShowCrosshair(), end);
                }
            });
        } finally {
            // Restored even when an assertion fails, so later tests see the original API and chart
            // settings.
            api.setReadOnly(readOnly);
            chart.setShowCrosshair(crosshair);
        }
    }

    /**
     * Returns the first text field found depth-first, or null when the container holds none.
     */
    static JTextField field(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField) {
                return (JTextField) child;
            }
            if (child instanceof Container && field((Container) child) != null) {
                return field((Container) child);
            }
        }
        return null;
    }

    @Test
    void aPageRenamedOnItsPageNodeRenamesTheNodeAndTheTab() throws Exception {
        // the window was opened before the page is made
        SwingUtilities.invokeAndWait(() -> {
            menu("Global Configuration");
            tree().close();
        });
        // invokeLater lets this thread go on while the menu action runs, so the loop below can
        // look for the prompt; invokeAndWait would wait for the action to finish first.
        SwingUtilities.invokeLater(() -> menu("New Page"));
        JDialog[] prompt = new JDialog[1];
        // Polls up to 100 times at 100 ms, about ten seconds; any showing dialog with a text field
        // counts, and if none appears prompt stays null and the next step fails.
        for (int i = 0; i < 100 && prompt[0] == null; i++) {
            Thread.sleep(100);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && field((JDialog) w) != null) {
                    prompt[0] = (JDialog) w;
                }
            }
        }
        SwingUtilities.invokeAndWait(() -> {
            field(prompt[0]).setText("Stocks");
            button(prompt[0], "OK").doClick();
        });
        SwingUtilities.invokeAndWait(() -> {
            menu("Global Configuration");
            ConfigPlugin node = null;
            // The page nodes are iterated from the ConfigPages node, and if several have the label
            // Stocks the last one is kept.
            for (Object child : (ConfigPagesPlugin) TradingClient.getInstance().getConfigRoot().findNode("ConfigPages")) {
                if ("Stocks".equals(((ConfigPlugin) child).getLabel())) {
                    node = (ConfigPlugin) child;
                }
            }
            assertNotNull(node, "page node");
            tree().selectNode(node);
            // The first text field on the selected page node is taken as the page name.
            field(tree()).setText("Futures");
            button(tree(), "OK").doClick();
            assertEquals("Futures", node.getLabel());
            javax.swing.JTabbedPane tabs = App.getInstance().getMainWindow().getPages();
            // The rename must also retitle the page's tab in the main window.
            assertTrue(tabs.indexOfTab("Futures") >= 0, "tab renamed");
        });
    }

    @Test
    void aMessageUntickedOnTheMessagesPageIsNoLongerShown() throws Exception {
        feature.messages.MessageConfig message = feature.messages.MessageConfig.TOO_MANY_ITEMS;
        try {
            SwingUtilities.invokeAndWait(() -> {
                new trader.action.PanelConfigAction("Configuration#Messages").performAction(null);
                AbstractButton box = button(tree(), "TOO_MANY_ITEMS");
                // A ticked box means the message is shown, and unticking it and pressing OK must
                // mark it suppressed.
                assertTrue(box.isSelected());
                box.doClick();
                button(tree(), "OK").doClick();
            });
            assertTrue(message.isSuppressed());
        } finally {
            // reset undoes the suppression so the message is shown again for later tests.
            message.reset();
        }
    }

    @Test
    void aNewsOptionUntickedOnTheNewsPageIsSavedInTheSettingsFile() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            menu("Global Configuration");
            ConfigPlugin news = (ConfigPlugin) TradingClient.getInstance().getConfigurationManager().getRoot()
                    .findNode("News_Configuration");
            tree().selectNode(news);
            AbstractButton major = button(tree(), "Display Major News");
            // The option must start ticked, so after the click and Save Settings the file holds
            // false.
            assertTrue(major.isSelected());
            major.doClick();
            button(tree(), "OK").doClick();
            menu("Save Settings");
        });
        String xml = new String(Files.readAllBytes(Paths.get(TradingClient.getInstance().getUserDataPath() + ".xml")));
        assertTrue(xml.contains("<m_displayMajorNews class=\"java.lang.Boolean\">false<"), "major news off saved");
    }

    @Test
    void aColumnUntickedInTheAccountColumnsPickerLeavesTheAccountTable() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            menu("Global Configuration");
            tree().selectNode((ConfigPlugin) TradingClient.getInstance().getConfigurationManager().getRoot()
                    .findNode("Account_Columns"));
            // The click unticks the column, since the assertion below expects it gone.
            button(tree(), "Total Cash Value").doClick();
            button(tree(), "OK").doClick();
            // Reads the column layout held in the preferences after OK.
            jtable.row.JtsTableLayout table = TradingClient.getInstance().getConfig().getPreferences().getTableLayout();
            List<String> shown = new ArrayList<String>();
            for (int i = 0; i < table.getColumnCount(); i++) {
                shown.add(table.getColumnName(i));
            }
            // Net Liquidation Value must still be listed, so the click removed only the one
            // column.
            assertTrue(shown.contains("Net Liquidation Value") && !shown.contains("Total Cash Value"), shown.toString());
        });
    }
}
