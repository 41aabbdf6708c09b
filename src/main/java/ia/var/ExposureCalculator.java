package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import app.jalvatra.JalvaTraRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jclient.OrderContext;
import jclient.TradingClient;

import jalvatra.api.FormattedDouble;

/**
 * Base class of calculators that evaluate every asset over a grid of spot
 * prices centered on its reference price, accumulate the resulting exposures
 * and report the scenario picked from them.
 */
abstract public class ExposureCalculator extends PriceNodeCalculator {

	/**
	 * The pricer supplies each asset's weight, and the model supplies the nodes that are
	 * evaluated.
	 */
	protected ExposureCalculator(Model model, ContractWeights pricer) {
		super(model, pricer);
	}

	/**
	 * Returns zero exposure and zero value for an empty m_model. It returns MAX_VALUE for both as
	 * soon as any leaf has a non-finite reference price.
	 */
	@Override
	public Result createResult() {
		double [] baseCurrencyScenarios = new double[getGridSize()];
		Set<HierarchyNode> nodes = m_model.getNodes();
		
		// evaluate the effect of this asset on the results at all the different spot prices
		ContractWeights pw = getPricer();
		ContractID assetConId = ContractID.INVALID_CONID;
		double assetValueNative = 0;
		double [] refAssetSpotNative = new double[getGridSize()];

    	// An empty node set returns before any grid work is done.
    	if (nodes.size() == 0){
    		return new ExposureResult(this, 0.0, 0.0);
    	}

		// Only one level is expanded: a composite's children are added as they are, whether or not
		// they are composite themselves.
		List<HierarchyNode> leafNodes = new ArrayList<HierarchyNode>();
		for (HierarchyNode node : nodes){			
			if (node.isComposite()){
				leafNodes.addAll(node.getChildren());
			}else {
				leafNodes.add(node);
			}
		}		
		
		for (HierarchyNode node : leafNodes){
        	// find the dollar value of this asset
			assetConId = node.getContractId();
			double weightNative = pw.weightOf(assetConId);
			double spotNative = priceOf(assetConId);
			boolean finiteReference = isFiniteValue(spotNative);
			// Calculate the value of this asset at all the spot prices
			if (!finiteReference){
        		// A single non-finite reference price aborts the whole result, even after other
        		// leaves have been accumulated.
        		return new ExposureResult(this, Double.MAX_VALUE, Double.MAX_VALUE);
        	}
			refAssetSpotNative = new double[getGridSize()];
			// The second argument scales the spot by half the grid span. For example, grid size 5,
			// spot 100 and rate 0.01 give 100 * 2 * 0.01 = 2.0.
			fillCentered(weightNative, spotNative * (getGridSize() - 1) / 2.0 * getDefaultRate(), refAssetSpotNative);
			double[] assetExposureNative = getCenteredValues(node, refAssetSpotNative);
        	
    		// Find the currency for this asset
    		final OrderContext pc = TradingClient.getInstance().getPortfolio().getContext(node.getContractId().getConid());
    		// If the portfolio has no context for this contract, conversion gets the literal
    		// currency "unknown".
    		String currencyNative = "unknown";
    		if (pc != null){
    			currencyNative = pc.getCurrency();
    		}
			// convert the asset exposures to base currency and accumulate with the other assets
			for (int i = 0; i < baseCurrencyScenarios.length; i++){	
				double assetExposureBaseCurrency = toBaseCurrency(assetExposureNative[i], currencyNative);
	    		baseCurrencyScenarios[i] += assetExposureBaseCurrency;
			}						
		}
		
		// Determine the scenario with the least exposure.
        final int minIndex = findPeakIndex(baseCurrencyScenarios);
		// assetConId and refAssetSpotNative still hold the last leaf's values, so the asset value
		// is taken from the last leaf in iteration order.
		double varBaseCurrency = baseCurrencyScenarios[minIndex];
		assetValueNative = scenarioValue(refAssetSpotNative, assetConId, minIndex);
		        
		return new ExposureResult(this, varBaseCurrency, assetValueNative);
	}
	
	/**
	 * Like createResult, but converts each asset's exposure with the value
	 * formatted by the risk feed and returns a detailed result.
	 */
	public DetailedExposureResult computeDetailedResult() {
		// Follows createResult but skips excluded nodes, aborts on a missing formatted value, and
		// converts by multiplying with that value.
		double[] baseCurrencyScenarios = new double[getGridSize()];
		Set<HierarchyNode> nodes = m_model.getNodes();

		// evaluate the effect of this asset on the results at all the different spot prices
		ContractWeights pw = getPricer();
		ContractID assetConId = ContractID.INVALID_CONID;
		double assetValueNative = 0;
		double[] refAssetSpotNative = new double[getGridSize()];

		if (nodes.size() == 0) {
			return new DetailedExposureResult(JalvaTraRegistry.DEFAULT, 0, 0, getSummaryType());
		}

		List<HierarchyNode> leafNodes = new ArrayList<HierarchyNode>();
		for (HierarchyNode node : nodes) {
			if (node.isComposite()) {
				leafNodes.addAll(node.getChildren());
			} else {
				leafNodes.add(node);
			}
		}

		for (HierarchyNode node : leafNodes) {
			// find the dollar value of this asset
			ContractID nodeConId = node.getContractId();
			double weightNative = pw.weightOf(nodeConId);
			double spotNative = priceOf(nodeConId);
			boolean finiteReference = isFiniteValue(spotNative);

			// Calculate the value of this asset at all the spot prices
			double[] assetExposureNative = null;
			if (!finiteReference) {
				// nodes excluded by the model are skipped
				if (m_model.isExcluded(node)) {
					continue;
				}
				return new DetailedExposureResult(JalvaTraRegistry.DEFAULT, Double.MAX_VALUE, Double.MAX_VALUE, getSummaryType());
			}
			double[] nodeSpotNative = new double[getGridSize()];
			FormattedDouble formattingResult = JalvaTraRegistry.getInstance().getFxRates().getRateForConid(nodeConId);
			// The formatted value is fetched before the grid is filled, so a null aborts before
			// any exposure is computed for this node.
			if (formattingResult == null) {
				return new DetailedExposureResult(JalvaTraRegistry.DEFAULT, Double.MAX_VALUE, Double.MAX_VALUE, getSummaryType());
			}
			fillCentered(weightNative, spotNative * (getGridSize() - 1) / 2.0 * getDefaultRate(), nodeSpotNative);
			assetExposureNative = getCenteredValues(node, nodeSpotNative);
			if (assetExposureNative == null) {
				return new DetailedExposureResult(JalvaTraRegistry.DEFAULT, Double.MAX_VALUE, Double.MAX_VALUE, getSummaryType());
			}
			// convert to portfolio currency and accumulate with the other assets
			for (int i = 0; i < baseCurrencyScenarios.length; i++) {
				// The exposure is converted by multiplying with the feed's formatted value, not
				// through toBaseCurrency.
				double assetExposureBaseCurrency = assetExposureNative[i] * formattingResult.getValue();
				baseCurrencyScenarios[i] += assetExposureBaseCurrency;
			}
			// only fully evaluated nodes become the reference asset
			assetConId = nodeConId;
			refAssetSpotNative = nodeSpotNative;
		}

		// Determine the scenario with the least exposure.
		final int minIndex = findPeakIndex(baseCurrencyScenarios);
		// assetValueNative is still 0 here, so only the conid test and the index test can reject
		// the result.
		boolean isTradeId = (assetConId.getConid()) > 0 && minIndex >= 0
				&& assetValueNative != Double.MAX_VALUE && !Double.isInfinite(assetValueNative) && !Double.isNaN(assetValueNative);
		if (!isTradeId) {
			return new DetailedExposureResult(JalvaTraRegistry.DEFAULT, Double.MAX_VALUE, Double.MAX_VALUE, getSummaryType());
		}
		double varBaseCurrency = baseCurrencyScenarios[minIndex];
		assetValueNative = scenarioValue(refAssetSpotNative, assetConId, minIndex);

		// The argument order here is asset value, then exposure, which is the reverse of
		// ExposureResult.
		return new DetailedExposureResult(JalvaTraRegistry.DEFAULT, assetValueNative, varBaseCurrency, getSummaryType());
	}

	/**
	 * The market value of a contract; each VaR model gives its own.
	 */
	protected double valueOf(ContractID id) {
		return priceOf(id);
	}

	/**
	 * Receives the grid and contract of the reference asset plus the index picked by
	 * findPeakIndex.
	 */
	abstract protected double scenarioValue(double [] refAssetSpotNative, ContractID assetConId,
                                            int minIndex);		
}
