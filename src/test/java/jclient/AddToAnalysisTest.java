/*
 * Logs a client into an in-process server set up with risk adapter classes, then follows a pasted
 * page row into the default analysis portfolio and its risk measures. The last test swaps in a
 * risk server with five numbered scenarios and checks that measures are looked up by those ids. It
 * then puts the plain server back.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.InProcessStandIn;
import standin.risk.RiskServerStandIn;

import com.ib.jolt.ref.contract.ContractID;

import app.jalvatra.JalvaTraRegistry;
import app.jalvatra.ScenarioRiskMeasure;
import brabeto.FeedRegistry;
import brabeto.PortfolioRegistry;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioSerializer.RiskScenarioImpl;
import jalvatra.api.ScenarioType;
import riskrtp.RiskTransporter;

/**
 * A page row copied with the row menu's Copy and pasted into the portfolio analysis (View >
 * Portfolio Analysis) joins the analysed portfolio (var.BrabeToAction).
 */
class AddToAnalysisTest {
    static InProcessStandIn server;
    /**
     * Shared between tests; 0 means no row has been pasted yet, because JUnit does not fix the
     * order of test methods.
     */
    static int pastedConid;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn(0, RiskAnalysisJobsTest.priceScans());
        // Both class names are set before ServerSessionTest.logIn runs.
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
        // Pastes the row first if the paste test has not already done so, so this test can run on
        // its own.
        if (pastedConid == 0)
            copiedRowIsPastedIntoAnalysis();
        ContractID id = new ContractID(pastedConid);
        // Polls until the contract is subscribed and its metrics are cached. A subscription alone
        // does not mean the measures have arrived.
        ServerSessionTest.await("risk measures", () -> RiskTransporter.getInstance().isSubscribed(id)
                && JalvaTraRegistry.getInstance().getRiskMetricsFactory().getCachedMetrics(id) != null);
    }

    @Test
    void measuresOfAContractAreKeyedByTheServersScenarioIds() throws Exception {
        // Five scenarios with ids 100 to 104, so a lookup by id 100 differs from a lookup by list
        // position.
        RiskServerStandIn server = new RiskServerStandIn() {
            public List getRiskScenarios() {
                List scenarios = new ArrayList();
                for (int i = 0; i < 5; i++) {
                    scenarios.add(new RiskScenarioImpl(100 + i, ScenarioType.SCN, new ExtendedAttributeDescriptor[0], new Object[0]));
                }
                return scenarios;
            }
        };
        JalvaTraRegistry.getInstance().getRiskMetricsFactory();
        RiskTransporter.getInstance().setServer(server);
        // Scenarios are downloaded again after the swap, so the ids come from this server.
        RiskTransporter.getInstance().downloadRiskScenarios();
        try {
            ContractID id = new ContractID(8316);
            // The contract gets a price before its metrics are requested.
            FeedRegistry.getInstance().getPriceCache().setPrice(id, 80.0);
            RiskMeasureITF[] metrics = (RiskMeasureITF[]) server.getRiskMetrics(new ContractID[] { id }).get(id);
            // The measure for id 100 must be the first one the server returned, the one with the
            // first scenario id.
            assertSame(metrics[0], new ScenarioRiskMeasure(id, metrics).getRiskMetrics(100));
        } finally {
            // The plain server and its scenarios are put back even on failure, so later tests in
            // the session do not see the five scenarios.
            RiskTransporter.getInstance().setServer(new RiskServerStandIn());
            RiskTransporter.getInstance().downloadRiskScenarios();
        }
    }
}
