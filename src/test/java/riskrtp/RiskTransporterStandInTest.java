/*
 * Configures a RiskTransporter from the riskrtp.server system property and registers an observer
 * that stores each callback's argument in an array. It then requests scenarios and metrics.
 * Scenarios arrive as a list of five. Metrics come back keyed by every requested contract, with
 * null for the contract that has no price, and the priced contract ends up subscribed.
 */
package riskrtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureITF;

/**
 * Risk measures requested in batches: the transporter, set up from -Driskrtp.server with
 * the risk stand-in, hands scenarios and the metrics of priced contracts to its observers.
 */
class RiskTransporterStandInTest {

    @Test
    void scenariosAndMetricsFromConfiguredServer() {
        // The property names the server class that configuredServer builds; it is set for the
        // whole process and stays set for later tests.
        System.setProperty("riskrtp.server", "standin.risk.RiskServerStandIn");
        RiskServerITF server = RiskTransporter.configuredServer();
        RiskTransporter t = new RiskTransporter();
        t.setServer(server);

        // Slot 0 holds the scenarios, slot 1 the metrics map and slot 2 a failure reason; the
        // assertions read them right after each download call returns.
        final Object[] got = new Object[3];
        t.addRiskTransporterObserver(new RiskTransporterObserverITF() {
            public void onRiskScenarios(List scenarios) { got[0] = scenarios; }
            public void onRiskMetrics(Map metrics) { got[1] = metrics; }
            public void onRiskMetricsFailed(ContractID[] contracts, String reason) { got[2] = reason; }
        });

        t.downloadRiskScenarios();
        assertEquals(5, ((List) got[0]).size());

        ContractID priced = new ContractID(8314);
        ContractID unpriced = new ContractID(8315);
        // Only the first contract gets a price in the shared price cache; the second stays
        // unpriced.
        FeedRegistry.getInstance().getPriceCache().setPrice(priced, 125.5);
        t.downloadRiskMetrics(new ContractID[] { priced, unpriced });

        Map metrics = (Map) got[1];
        assertTrue(metrics.containsKey(priced));
        assertTrue(metrics.containsKey(unpriced) && metrics.get(unpriced) == null);
        // Each metrics entry is an array of measures; the first carries the cached price 125.5
        // both as its value and as its exposure attribute.
        RiskMeasureITF m = ((RiskMeasureITF[]) metrics.get(priced))[0];
        assertEquals(125.5, m.getValue().getValue().doubleValue(), 1e-9);
        assertEquals(125.5, ((Double) m.getExtendedAttribute(RiskMeasureDescriptors.EXPOSURE)).doubleValue(), 1e-9);
        assertTrue(t.isSubscribed(priced));
    }
}
