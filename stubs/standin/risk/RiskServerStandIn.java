/*
 * Stand-in for the risk server the Risk Navigator asks for scenarios and risk metrics, which
 * can't be had here (a pricing engine of the maker). Plain replacement: the base scenario and
 * four price shifts (-10%, -5%, +5%, +10%); the metrics of a contract are its last price from
 * the client's price store (brabeto.FeedRegistry) shifted by each scenario, with delta 1 (a linear
 * position), so exposure is the price. A contract without a price is answered without metrics (a
 * null entry, which the client takes as failed and may ask again). Selected with
 * -Driskrtp.server=standin.risk.RiskServerStandIn.
 */
package standin.risk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;

import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioDescriptors;
import jalvatra.api.RiskScenarioSerializer.RiskScenarioImpl;
import jalvatra.api.ScenarioType;
import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskPositionDescriptors;
import jalvatra.api.ScenarioRiskMeasureDescriptors;
import jalvatra.api.RiskMeasureSerializer.RiskMeasureImpl;

import riskrtp.RiskServerITF;

public class RiskServerStandIn implements RiskServerITF {
    private static final double[] PRICE_SHIFTS = { 0.0, -0.10, -0.05, 0.05, 0.10 };

    public List getRiskScenarios() {
        List scenarios = new ArrayList();
        for (int i = 0; i < PRICE_SHIFTS.length; i++) {
            scenarios.add(new RiskScenarioImpl(i, ScenarioType.SCN,
                    new ExtendedAttributeDescriptor[] { RiskScenarioDescriptors.PRICE },
                    new Object[] { Double.valueOf(PRICE_SHIFTS[i]) }));
        }
        return scenarios;
    }

    public Map getRiskMetrics(ContractID[] contracts) {
        Map metrics = new HashMap();
        for (int i = 0; i < contracts.length; i++) {
            Double price = FeedRegistry.getInstance().getPriceCache().getPrice(contracts[i]);
            if (price == null) {
                metrics.put(contracts[i], null);
                continue;
            }
            // one measure per scenario, in the scenarios' order, as the metrics factory reads them
            RiskMeasureITF[] perScenario = new RiskMeasureITF[PRICE_SHIFTS.length];
            for (int s = 0; s < PRICE_SHIFTS.length; s++) {
                Double p = Double.valueOf(price.doubleValue() * (1 + PRICE_SHIFTS[s]));
                FormattedDouble fp = new FormattedDouble(p, String.valueOf(p));
                perScenario[s] = new RiskMeasureImpl(fp, new ExtendedAttributeDescriptor[] { ScenarioRiskMeasureDescriptors.PRICE,
                        RiskMeasureDescriptors.EXPOSURE, RiskMeasureDescriptors.DELTA, RiskPositionDescriptors.PNL },
                        new Object[] { fp, p, Double.valueOf(1.0), null });
            }
            metrics.put(contracts[i], perScenario);
        }
        return metrics;
    }
}
