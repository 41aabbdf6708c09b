package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
 * The page row menu's actions on a ticker row: time and sales asks to enable its switched-off
 * feature and opens on OK; executions, order defaults, news and clear row do their work.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FeatureSelectorJobsTest {
    static InProcessStandIn server;
    static TablePageModel page;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn();
        ServerSessionTest.logIn(server);
        TablePageModel[] p = new TablePageModel[1];
        SwingUtilities.invokeAndWait(() -> {
            p[0] = TablePageModel.create("Rows", App.getInstance().getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            p[0].appendRow();
            App.getInstance().getPageManager().addPage(p[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            p[0].getTable().setValueAt("AAPL", 0, 0);
        });
        page = p[0];
        HotkeyOrderJobsTest.await(() -> TradingPageTest.hasQuote(page, 0));
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    static void run(pelbetec.HotkeyAction action) throws Exception {
        SwingUtilities.invokeAndWait(() -> page.getTable().setRowSelectionInterval(0, 0));
        SwingUtilities.invokeLater(() -> pelbetec.HotkeyMatcher.perform(action, page.getTable()));
    }

    static boolean shown(String title) {
        return Arrays.stream(Frame.getFrames()).anyMatch(f -> f.isShowing() && f.getTitle().startsWith(title));
    }

    @Test
    @Order(1)
    void timeAndSalesAsksToEnableItsFeatureAndOpensOnOk() throws Exception {
        App.getInstance().getSelectorController().setSelected(SelectorType.TIME_SALES, false);
        run(pelbetec.TimeAndSalesAction.INSTANCE);
        HotkeyOrderJobsTest.answer(trader.common.tag.MessageTags.okLabel.getText());
        HotkeyOrderJobsTest.await(() -> shown("Time & Sales - AAPL"));
        assertTrue(App.getInstance().getSelectorController().isEnabled(SelectorType.TIME_SALES));
    }

    @Test
    @Order(2)
    void rowMenuActionsDoTheirWork() throws Exception {
        run(new pelbetec.ShowExecutionsAction(true));
        HotkeyOrderJobsTest.await(() -> shown(ji18n.Language.translate("Portfolio")));
        run(pelbetec.ConfigureOrderDefaultsAction.INSTANCE);
        HotkeyOrderJobsTest.await(() -> !App.getInstance().getConfigurationManager().getTree().needsReset()
                && String.valueOf(App.getInstance().getConfigurationManager().getTree().getCurrentNode()).contains("Presets"));
        int tabs = App.getInstance().getMainWindow().getPages().getTabCount();
        run(pelbetec.ShowNewsInternallyAction.INSTANCE);
        HotkeyOrderJobsTest.await(() -> App.getInstance().getMainWindow().getPages().getTabCount() == tabs + 1);
        run(pelbetec.ClearRowAction.INSTANCE);
        HotkeyOrderJobsTest.await(() -> OrderContext.isEmpty(page.getRow(0).getContext()));
        assertEquals(2, page.getRowCount());
    }
}
