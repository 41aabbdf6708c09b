package elrelin;

/**
 * A request for security definitions: what is asked (symbol, exchange, type) and the listener
 * answers go to; the definitions received are collected here.
 */
public class DefinitionRequest {
	private final String symbol;
	private final String exchange;
	private final String secType;
	private DefinitionListener listener;
	private final SecurityDefinitionList results = new SecurityDefinitionList();

	public DefinitionRequest(String symbol, String exchange, String secType) {
		this.symbol = symbol;
		this.exchange = exchange;
		this.secType = secType;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getExchange() {
		return exchange;
	}

	public String getSecType() {
		return secType;
	}

	public DefinitionListener getListener() {
		return listener;
	}

	public void setListener(DefinitionListener listener) {
		this.listener = listener;
	}

	public SecurityDefinitionList getResults() {
		return results;
	}

	@Override
	public String toString() {
		return symbol + "@" + exchange + " " + secType;
	}
}
