package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;

import jalvatra.api.VarSummaryType;

/**
 * Summarizes risk fields across the hierarchy using the least square risk model.
 */
public class LeastSquareVar extends ExposureCalculator
{
    public LeastSquareVar(Model engine, ContractWeights weight)
    {
        super(engine, weight);
    }

    @Override
    public VarSummaryType getSummaryType()
    {
        return VarSummaryType.LEASTSQUARE;
    }

    /**
     * Calculate the market value of a given contract
     * @param id the contract
     * @return volatility * weight * correlation to the mapped conid
     */
    @Override
    protected double valueOf(ContractID id)
    {
        CorrelationStore correlations = FeedRegistry.getInstance().getCorrelationStore();
        ContractWeights weights = getPricer();
        int conid = id.getConid();
        // The correlation is taken against the mapped conid, while the volatility is the
        // contract's own weighted value.
        int primary = getConidIndex(id);
        /* get the known correlation between the conid and its mapped conid */
        double corr = correlations.getCorrelation(conid, primary);
        /* get the weight of the contract */
        double weight = weights.weightOf(id);
        /* get the weighted volatility of the contract */
        double vol = correlations.getWeightedValue(conid);
        /* total = volatility * weight * correlation */
        double total = vol * weight * corr;
        // A NaN from any factor, such as a missing variance or vector, makes the total NaN.
        return total;
    }

    @Override
    protected double scenarioValue(double[] prices, ContractID rootConid, int index)
    {
        CorrelationStore correlations = FeedRegistry.getInstance().getCorrelationStore();
        int conid = getConidIndex(rootConid);
        double vol2 = correlations.getWeightedValue(conid);
        double vol1 = correlations.getWeightedValue(rootConid.getConid());
        double scenarioPrice = prices[index];
        // The middle element is taken as the current price, so the grid is expected to be centred
        // on it.
        double currentPrice = prices[prices.length / 2];
        double corr = correlations.getCorrelation(rootConid.getConid(), conid);

        // Relative move scaled by the mapped value over the root value times their correlation.
        // Example: scenario 105 against 100 gives 0.05 times that ratio. A zero correlation or
        // root value gives an infinite or NaN result.
        return (scenarioPrice / currentPrice - 1.0) * (vol2 / (vol1 * corr));
    }
}
