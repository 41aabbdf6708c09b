package jclient;

import static org.junit.jupiter.api.Assertions.assertTrue;


import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.InProcessStandIn;

import com.ib.jolt.ref.contract.ContractID;

import app.jalvatra.JalvaTraRegistry;
import brabeto.AnalysisFrame;
import brabeto.BrabeToController;
import brabeto.PortfolioRegistry;
import riskrtp.RiskTransporter;

/**
 * A page row copied with the row menu's Copy and pasted into the portfolio analysis (View >
 * Portfolio Analysis) joins the analysed portfolio (var.BrabeToAction).
 */
class AddToAnalysisTest {
    static InProcessStandIn server;
    static int pastedConid;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn(0, RiskAnalysisJobsTest.priceScans());
        System.setProperty("risknav.adapter", "standin.risk.RiskNavStandIn");
        System.setProperty("riskrtp.server", "standin.risk.RiskServerStandIn");
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void copiedRowIsPastedIntoAnalysis() throws Exception {
        App app = App.getInstance();
        TablePageModel[] page = new TablePageModel[1];
        SwingUtilities.invokeAndWait(() -> {
            page[0] = TablePageModel.create("Risk", app.getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            page[0].appendRow();
            app.getPageManager().addPage(page[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            page[0].getTable().setValueAt("IBM", 0, 0);
        });
        ServerSessionTest.await("IBM row", () -> page[0].getRow(0).getContext() != null
                && page[0].getRow(0).getContext().getConid() != 0);
        int conid = page[0].getRow(0).getContext().getConid();
        SwingUtilities.invokeAndWait(() -> {
            page[0].getTable().setRowSelectionInterval(0, 0);
            pelbetec.HotkeyMatcher.perform(pelbetec.PageEditCopy.INSTANCE, page[0].getTable());
        });
        BrabeToController.getInstance().start2();
        AnalysisFrame frame = app.getFrameManager().getAnalysisFrameHolder().getFrame();
        ServerSessionTest.await("analysis open", () -> frame.isOpen()
                && ((JComponent) frame.getContentPane()).getTransferHandler() != null);
        boolean[] pasted = new boolean[1];
        SwingUtilities.invokeAndWait(() -> pasted[0] = calvarel.Directory.getInstance().getIaAdapter()
                .importClipBoardContent((JComponent) frame.getContentPane()));
        assertTrue(pasted[0]);
        assertTrue(PortfolioRegistry.getInstance().getDefaultPortfolio().contains(conid));
        pastedConid = conid;
    }

    @Test
    void riskMeasuresOfPastedRowArrive() throws Exception {
        if (pastedConid == 0)
            copiedRowIsPastedIntoAnalysis();
        ContractID id = new ContractID(pastedConid);
        ServerSessionTest.await("risk measures", () -> RiskTransporter.getInstance().isSubscribed(id)
                && JalvaTraRegistry.getInstance().getRiskMetricsFactory().getCachedMetrics(id) != null);
    }
}
