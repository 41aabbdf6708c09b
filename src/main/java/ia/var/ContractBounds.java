package ia.var;

/**
 * Trading bounds of a contract: lot size, minimum tick and the confidence of its correlations.
 */
public class ContractBounds {

	private final int conid;
	private final int lotSize;
	private final double minTickSize;
	private final double confidence;

	public ContractBounds(int conid, int lotSize, double minTickSize, double confidence) {
		this.conid = conid;
		this.lotSize = lotSize;
		this.minTickSize = minTickSize;
		this.confidence = confidence;
	}

	public int getConid() {
		return conid;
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
