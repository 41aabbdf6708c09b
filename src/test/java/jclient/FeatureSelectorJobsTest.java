/*
 * Tests page-row actions on one page whose only typed row is AAPL, with the tests run in a fixed
 * order. logIn builds that page and waits for its quote; run() selects row 0 and queues an action
 * for the event thread, and press() answers a dialog by its title. The help balloon test is Order
 * 0 because the balloon follows the page's creation. The row menu test clears and inserts rows, so
 * it comes after both Order 1 tests, which still need AAPL in row 0; the annotation leaves the
 * order between those two open. The features test, Order 3, changes application-wide feature
 * state.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import feature.selector.SelectorType;
import standin.InProcessStandIn;

/**
 * A new page's help balloon shows and hides. The page row menu's actions on a ticker row: time and
 * sales asks to enable its switched-off feature and opens on OK; executions, order defaults, news,
 * clear row and insert blank row do their work. A feature switched off in the features dialog gates its menu (the
 * Charts menu) until the user enables it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FeatureSelectorJobsTest {
    /**
     * Closed in stop after all tests.
     */
    static InProcessStandIn server;
    /**
     * The page shared by every test; the row menu test changes its rows.
     */
    static TablePageModel page;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn();
        ServerSessionTest.logIn(server);
        // A one-element array carries the page out of the event-thread lambda.
        TablePageModel[] p = new TablePageModel[1];
        SwingUtilities.invokeAndWait(() -> {
            p[0] = TablePageModel.create("Rows", App.getInstance().getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            // A row must exist before a symbol can be typed into its first cell.
            p[0].appendRow();
            App.getInstance().getPageManager().addPage(p[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            p[0].getTable().setValueAt("AAPL", 0, 0);
        });
        page = p[0];
        // Waits for AAPL's quote, so each test starts with a row that already has its contract.
        HotkeyOrderJobsTest.await(() -> TradingPageTest.hasQuote(page, 0));
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    static void run(pelbetec.HotkeyAction action) throws Exception {
        // The selection is set and waited on first, so the action queued next sees row 0 selected.
        SwingUtilities.invokeAndWait(() -> page.getTable().setRowSelectionInterval(0, 0));
        // Queued with invokeLater rather than invokeAndWait: an action that opens a modal dialog
        // would block until the dialog closed, and the test thread must stay free to answer it.
        SwingUtilities.invokeLater(() -> pelbetec.HotkeyMatcher.perform(action, page.getTable()));
    }

    static boolean shown(String title) {
        // Matches on the start of the title, so a window whose title continues after the given
        // text still counts.
        return Arrays.stream(Frame.getFrames()).anyMatch(f -> f.isShowing() && f.getTitle().startsWith(title));
    }

    @Test
    @Order(0)
    void aNewPagesHelpBalloonShowsAndHidesAgain() throws Exception {
        HotkeyOrderJobsTest.await(() -> helpShown());
        // The balloon must first appear and then go away by itself.
        HotkeyOrderJobsTest.await(() -> !helpShown());
    }

    static boolean helpShown() {
        return Arrays.stream(App.getInstance().getMainWindow().getLayeredPane().getComponents())
                .anyMatch(c -> c instanceof HelpPopup && c.isShowing());
    }

    @Test
    @Order(1)
    void timeAndSalesAsksToEnableItsFeatureAndOpensOnOk() throws Exception {
        // Switched off first, so the action has to ask before it opens.
        App.getInstance().getSelectorController().setSelected(SelectorType.TIME_SALES, false);
        run(pelbetec.TimeAndSalesAction.INSTANCE);
        HotkeyOrderJobsTest.answer(trader.common.tag.MessageTags.okLabel.getText());
        HotkeyOrderJobsTest.await(() -> shown("Time & Sales - AAPL"));
        // Pressing OK in that question is what turned the feature back on.
        assertTrue(App.getInstance().getSelectorController().isEnabled(SelectorType.TIME_SALES));
    }

    @Test
    @Order(2)
    void rowMenuActionsDoTheirWork() throws Exception {
        run(new pelbetec.ShowExecutionsAction(true));
        HotkeyOrderJobsTest.await(() -> shown(ji18n.Language.translate("Portfolio")));
        run(pelbetec.ConfigureOrderDefaultsAction.INSTANCE);
        // Waits until the configuration tree has settled and its current node is the Presets one.
        HotkeyOrderJobsTest.await(() -> !App.getInstance().getConfigurationManager().getTree().needsReset()
                && String.valueOf(App.getInstance().getConfigurationManager().getTree().getCurrentNode()).contains("Presets"));
        // Tab count before the news action; the news opens in exactly one new tab.
        int tabs = App.getInstance().getMainWindow().getPages().getTabCount();
        run(pelbetec.ShowNewsInternallyAction.INSTANCE);
        HotkeyOrderJobsTest.await(() -> App.getInstance().getMainWindow().getPages().getTabCount() == tabs + 1);
        run(pelbetec.ClearRowAction.INSTANCE);
        HotkeyOrderJobsTest.await(() -> OrderContext.isEmpty(page.getRow(0).getContext()));
        // Clearing empties the row's contract but removes no row, so the count stays at 2.
        assertEquals(2, page.getRowCount());
        run(pelbetec.InsertBlankRowAction.INSTANCE);
        HotkeyOrderJobsTest.await(() -> page.getRowCount() == 3);
        // the row that was selected, pushed down, is the one row selected
        int[][] selected = new int[1][];
        // The selection is read on the event thread, where the insert ran.
        SwingUtilities.invokeAndWait(() -> selected[0] = page.getTable().getSelectedRows());
        assertArrayEquals(new int[] {1}, selected[0]);
    }

    @Test
    @Order(1)
    void executionsOfTheSelectedRowAreFilteredToItsSymbol() throws Exception {
        run(new pelbetec.ShowExecutionsAction(true));
        HotkeyOrderJobsTest.await(() -> shown(ji18n.Language.translate("Portfolio")));
        SwingUtilities.invokeAndWait(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && f.getTitle().equals(ji18n.Language.translate("Portfolio"))) {
                    // The filter field inside PortfolioPanel must hold the row's symbol. The
                    // window is disposed afterwards, so a later wait for a showing Portfolio
                    // window cannot pass on this one.
                    assertEquals("AAPL", symbolField(f, portfolio.PortfolioPanel.class).getText());
                    f.dispose();
                }
            }
        });
    }

    /** The symbol filter of the executions tab: the text field inside the panel of that type. */
    static javax.swing.JTextField symbolField(java.awt.Container c, Class<?> panel) {
        // While panel is set, text fields are skipped; once the search enters a component of that
        // class, the panel becomes null, so the first text field below it is returned. For
        // example, in Frame > toolbar field x > PortfolioPanel > field y, x is skipped and y is
        // returned.
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.JTextField && panel == null) {
                return (javax.swing.JTextField) k;
            }
            if (k instanceof java.awt.Container) {
                javax.swing.JTextField t = symbolField((java.awt.Container) k, panel != null && panel.isInstance(k) ? null : panel);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    @Order(3)
    void aFeatureSwitchedOffInTheFeaturesDialogAsksBeforeItsMenuRunsAndIsOnAfterOk() throws Exception {
        // Opens the features dialog; the loop below finds it by its title.
        SwingUtilities.invokeAndWait(() -> App.getInstance().dialogs().showNewFeatures(false));
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof javax.swing.JDialog && "Features".equals(((javax.swing.JDialog) w).getTitle())) {
                    // Clicking Charts switches the feature off, as the assertion after the loop
                    // checks.
                    ConfigurationWindowTest.button(w, "Charts").doClick();
                    w.dispose();
                }
            }
        });
        assertFalse(App.getInstance().hasFeature(feature.selector.Features.CHARTS));
        // Menu index 3 of the main menu bar is the Charts menu.
        javax.swing.JMenu charts = App.getInstance().getMainWindow().getJMenuBar().getMenu(3);
        SwingUtilities.invokeAndWait(() -> charts.setSelected(true));
        // Queued, not waited on, because clicking the gated item opens a confirmation dialog.
        SwingUtilities.invokeLater(() -> charts.getItem(1).doClick());
        press(trader.common.tag.MessageTags.confirmTitle.getText(), trader.common.tag.MessageTags.okLabel.getText());
        // OK in the confirmation lets the item run and open Chart Settings, which is cancelled so
        // that no window is left open.
        press("Chart Settings", "Cancel");
        assertTrue(App.getInstance().hasFeature(feature.selector.Features.CHARTS));
        // Once the feature is on, the item's action is no longer the gating FeatureMenuAction.
        assertFalse(charts.getItem(1).getAction() instanceof feature.selector.menu.FeatureMenuAction);
    }

    /** Waits for the dialog of this title and presses its button. */
    static void press(String title, String button) throws Exception {
        javax.swing.JDialog[] d = new javax.swing.JDialog[1];
        // Polls for a showing JDialog with exactly this title and keeps it in d for the press
        // below.
        HotkeyOrderJobsTest.await(() -> (d[0] = (javax.swing.JDialog) Arrays.stream(java.awt.Window.getWindows())
                .filter(w -> w.isShowing() && w instanceof javax.swing.JDialog && title.equals(((javax.swing.JDialog) w).getTitle()))
                .findFirst().orElse(null)) != null);
        // The button is pressed on the event thread.
        SwingUtilities.invokeAndWait(() -> HotkeyOrderJobsTest.press(d[0], button));
    }
}
