package ia.var;

/**
 * The range record a CorrelationStore keeps for a contract: lot size, minimum tick and confidence.
 */
public class ContractRange {

	private final CorrelationStore store;
	private final int lotSize;
	private final double minTickSize;
	private final double confidence;

	public ContractRange(CorrelationStore store, int lotSize, double minTickSize, double confidence) {
		this.store = store;
		this.lotSize = lotSize;
		this.minTickSize = minTickSize;
		this.confidence = confidence;
	}

	public CorrelationStore getStore() {
		return store;
	}

	public int getLotSize() {
		return lotSize;
	}

	public double getMinTickSize() {
		return minTickSize;
	}

	public double getConfidence() {
		return confidence;
	}
}
