package jclient;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.InProcessStandIn;

import com.ib.jolt.ref.contract.ContractID;

import app.jalvatra.JalvaTraRegistry;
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
        TablePageModel page = TradingPageTest.typedPage("Risk", "IBM");
        int conid = page.getRow(0).getContext().getConid();
        assertTrue(RiskAnalysisJobsTest.pasteIntoAnalysis(page));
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
