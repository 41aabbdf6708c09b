package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;

import jalvatra.api.VarSummaryType;

/**
 * Summarizes risk fields across the hierarchy assuming perfect correlation.
 */
public class PerfectCorrelationVar extends ExposureCalculator
{
    public PerfectCorrelationVar(Model engine, ContractWeights weight)
    {
        super(engine, weight);
    }

    @Override
    public VarSummaryType getSummaryType()
    {
        return VarSummaryType.PERFECTCORRELATION;
    }

    /**
     * Calculate the market value of a given contract
     * @param id the contract
     * @return weighted volatility of the mapped conid times the contract's weight
     */
    @Override
    protected double valueOf(ContractID id)
    {
        CorrelationStore correlations = FeedRegistry.getInstance().getCorrelationStore();
        ContractWeights weights = getPricer();
        // Uses the weighted value of the mapped conid, not of the contract itself.
        double volatility = correlations.getWeightedValue(getConidIndex(id));
        double ratio = weights.weightOf(id);
        double value = volatility * ratio;
        return value;
    }

    @Override
    protected double scenarioValue(double[] prices, ContractID id, int index)
    {
        double price = prices[prices.length / 2];
        // Relative change from the middle grid price; 95 against a middle of 100 gives -0.05. A
        // zero middle price gives an infinite or NaN result.
        return (prices[index] - price) / price;
    }
}
