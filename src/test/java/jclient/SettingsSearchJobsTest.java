/*
 * Runs three checks against one session, which logs in once for the whole class against an
 * in-process server and is closed at the end. The checks cover the visibility rules of an order
 * preset's fields, a fund dialog that lists the funds of a picked family, and the search window
 * opened from the menu. The tests share client singletons, so any selector group a test changes is
 * restored in a finally block, and windows are disposed before a test ends. UI actions run on the
 * event dispatch thread through invokeAndWait, and results that arrive later are polled with
 * await.
 */
package jclient;

import static jclient.ConfigurationWindowTest.button;
import static jclient.ConfigurationWindowTest.menu;
import static jclient.ServerSessionTest.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import belvalio.OdVisibility;
import belvalio.OrderDefault;
import feature.search.ui.SearchState;
import feature.search.ui.SearchWindow;
import feature.selector.SelectorController;
import feature.selector.SelectorGroups;
import standin.InProcessStandIn;

/**
 * Settings jobs of a session logged in through the login window: an order preset's field rules
 * (selector group, same as parent), the mutual-fund dialog's fund-family query, and the
 * application-wide search opened from Help > Search.
 */
class SettingsSearchJobsTest {
    static InProcessStandIn server;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn();
        // Logs in once through the login window, so every test finds TradingClient and App already
        // set up.
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void aPresetsStopFieldFollowsItsSelectorGroupAndAFieldSameAsItsParentIsHidden() throws Exception {
        SelectorController selector = TradingClient.getInstance().getSelectorController();
        // Keeps the group's current state, so the finally block can restore it for the other
        // tests.
        boolean was = selector.isSelected(SelectorGroups.STOP);
        OrderDefault preset = new OrderDefault();
        OdVisibility rules = new OdVisibility(preset);
        try {
            // With the stop group off the field starts hidden; marking its tag selected makes it
            // visible even though the group stays off.
            selector.setSelected(SelectorGroups.STOP, false);
            assertFalse(rules.getPoStop().isVisible());
            rules.getPoStop().markTagSelected();
            assertTrue(rules.getPoStop().isVisible());
            // Only a preset with a parent can have a field set to same as parent, which hides time
            // in force; outside-RTH is not marked, so it stays visible.
            preset.setParent(new OrderDefault());
            rules.getTimeInForce().setSameAsParent(true);
            assertFalse(rules.getTimeInForce().isVisible());
            assertTrue(rules.getOutsideRth().isVisible());
        } finally {
            selector.setSelected(SelectorGroups.STOP, was);
        }
    }

    @Test
    void aFundFamilyPickedInTheMutualFundDialogListsItsFund() throws Exception {
        // A one-element array lets the lambda on the event thread hand the dialog back to the test
        // thread.
        belvalio.MutualFundDlg[] d = new belvalio.MutualFundDlg[1];
        SwingUtilities.invokeAndWait(() -> {
            d[0] = belvalio.MutualFundDlg.create(new java.util.ArrayList<String>(java.util.Arrays.asList("Fidelity", "Vanguard")));
            d[0].setVisible(true);
            // Picks the second family; the table fills later, so the test waits for exactly one
            // row.
            TradingPageTest.find(d[0], javax.swing.JList.class).setSelectedValue("Vanguard", true);
        });
        await("the family's fund listed", () -> d[0].getTable().getRowCount() == 1);
        // Column 0 of that row holds the fund's symbol.
        assertEquals("VFIAX", String.valueOf(d[0].getTable().getValueAt(0, 0)));
        SwingUtilities.invokeAndWait(() -> d[0].dispose());
    }

    @Test
    void theSearchIndexesInTheBackgroundAndListsMatchesAPageAtATime() throws Exception {
        // a feature switched off is listed, to be switched on
        feature.selector.SelectorGroup var = feature.selector.Feature.VAR.getGroup();
        // Switching the VAR group off makes search offer it as a feature to switch on; finally
        // turns it back on.
        TradingClient.getInstance().getSelectorController().setSelected(var, false);
        try {
            search();
        } finally {
            TradingClient.getInstance().getSelectorController().setSelected(var, true);
        }
    }

    private void search() throws Exception {
        SwingUtilities.invokeAndWait(() -> menu("Search"));
        SearchWindow[] w = new SearchWindow[1];
        // Each poll scans every window and keeps the last showing SearchWindow, and waiting goes
        // on until indexing is done and the first query has results.
        await("search indexed", () -> {
            for (Window o : Window.getWindows()) {
                if (o instanceof SearchWindow && o.isShowing()) {
                    w[0] = (SearchWindow) o;
                }
            }
            return w[0] != null && w[0].isIndexed() && w[0].getState().hasResults();
        });
        SearchState state = w[0].getState();
        // The page size is the count of the first page; if it holds 20 results, getNextStart must
        // also be 20, which shows that more results follow.
        int pageSize = state.getResults().count();
        assertTrue(pageSize > 1 && state.getNextStart() == pageSize, "a full first page, more behind it");
        SwingUtilities.invokeAndWait(() -> button(w[0], "Next").doClick());
        // After Next, the page starts where the first one ended.
        assertEquals(pageSize, state.getResults().getStart());
        // hidden nodes of the settings tree are not listed
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = ConfigurationWindowTest.field(w[0]);
            // postActionEvent fires the field's action listeners as Enter would, so the result
            // count is read right after it returns.
            field.setText("SettingsFilter");
            field.postActionEvent();
        });
        // Zero results, because nodes hidden in the settings tree are left out of the index.
        assertEquals(0, state.getResults().count());
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = ConfigurationWindowTest.field(w[0]);
            field.setText("VaR");
            field.postActionEvent();
        });
        assertEquals(1, state.getResults().count());
        // the feature, under its display text
        assertEquals(feature.search.local.locator.FeatureLocator.class,
                ((feature.search.local.ResultItem) state.getResults().getResult(0)).getAttribute().getClass());
        assertEquals("VaR", ((feature.search.local.ResultItem) state.getResults().getResult(0)).getAttribute().getTitle());
        // chosen, it asks to switch the feature on, and OK does
        SwingUtilities.invokeLater(() -> label(w[0], "VaR").dispatchEvent(
                new java.awt.event.MouseEvent(label(w[0], "VaR"), java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        Window[] ask = new Window[1];
        await("asked", () -> (ask[0] = java.util.Arrays.stream(Window.getWindows())
                .filter(o -> o.isShowing() && o instanceof feature.selector.menu.SelectorDialog).findFirst().orElse(null)) != null);
        // The OK button is found by its message-tag label text.
        SwingUtilities.invokeAndWait(() -> button(ask[0], trader.common.tag.MessageTags.okLabel.getText()).doClick());
        await("switched on", () -> TradingClient.getInstance().getSelectorController()
                .isEnabled(feature.selector.Feature.VAR.getGroup()));
        // titles are the texts the settings tree shows
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = ConfigurationWindowTest.field(w[0]);
            field.setText("Hotkeys");
            field.postActionEvent();
        });
        assertEquals(1, state.getResults().count());
        assertEquals("Hotkeys", ((feature.search.local.ResultItem) state.getResults().getResult(0)).getAttribute().getTitle());
        // a click on the result opens the configuration window at that page
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JLabel link = label(w[0], "Hotkeys");
            link.dispatchEvent(new java.awt.event.MouseEvent(link, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            // The node key joins the window name and the page title with '#'.
            assertEquals("Configuration#Hotkeys", ConfigurationWindowTest.tree().getCurrentNode().getKey());
            assertTrue(ConfigurationWindowTest.tree().getWindow().isVisible());
            // Closes both windows, so later tests start with none of them open.
            ConfigurationWindowTest.tree().close();
            w[0].dispose();
        });
    }

    /**
     * Searches depth-first for the first JLabel whose text equals the given text exactly, and
     * returns null if none is found.
     */
    static javax.swing.JLabel label(java.awt.Container in, String text) {
        for (java.awt.Component c : in.getComponents()) {
            javax.swing.JLabel l = c instanceof javax.swing.JLabel && text.equals(((javax.swing.JLabel) c).getText()) ? (javax.swing.JLabel) c
                    : c instanceof java.awt.Container ? label((java.awt.Container) c, text) : null;
            if (l != null) {
                return l;
            }
        }
        return null;
    }
}
