package elrelin;

/**
 * One asset of a contract lookup answer: its contract id and symbol.
 */
public class Asset {
	private final int conid;
	private final String symbol;

	public Asset(int conid, String symbol) {
		this.conid = conid;
		this.symbol = symbol;
	}

	public int getConid() {
		return conid;
	}

	public String getSymbol() {
		return symbol;
	}
}
