package feature.hedgesvc;

/**
 * One position handed to the hedge service: the symbol, its size and the FIX side of the hedge
 * ('1' buy, '2' sell).
 */
public class HedgeRequest {
	private final String symbol;
	private final int position;
	private final char side;

	public HedgeRequest(String symbol, int position, char side) {
		this.symbol = symbol;
		this.position = position;
		this.side = side;
	}

	public String toString() {
		return symbol + " " + position + " side " + side;
	}
}
