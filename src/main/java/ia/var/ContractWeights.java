package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.Map;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Prices and weights the contracts of a model: the weight (size times multiplier) of each
 * contract, its hedge weight, and the theoretical price set it is priced with.
 */
public class ContractWeights {

	private final Map weights = new HashMap();
	private final Map hedgeWeights = new HashMap();

	/**
	 * The weight of a contract; 1 when none is set.
	 */
	public synchronized double getWeight(ContractID id) {
		Double w = (Double) weights.get(id);
		return w == null ? 1.0 : w.doubleValue();
	}

	public synchronized void setWeight(ContractID id, double weight) {
		weights.put(id, Double.valueOf(weight));
	}

	public double weightOf(ContractID id) {
		return getWeight(id);
	}

	public double applyWeight(ContractID id, double value) {
		return value * getWeight(id);
	}

	/**
	 * The hedge weight of a contract (for example the delta of an option); 1 when none is set.
	 */
	public synchronized double getHedgeWeight(ContractID id) {
		Double w = (Double) hedgeWeights.get(id);
		return w == null ? 1.0 : w.doubleValue();
	}

	public synchronized void setHedgeWeight(ContractID id, double weight) {
		hedgeWeights.put(id, Double.valueOf(weight));
	}

	/**
	 * The price set a contract is priced with, or null when there is none.
	 */
	public TheoreticalPriceSet getPriceSet(ContractID id) {
		return null;
	}
}
