package elrelin;

/**
 * A contract lookup for a symbol: what is asked and the handler of the contracts found.
 */
public class SecDefRequest {
	private String symbol;
	private String exchange;
	private Object contract;
	private final SecDefHandler handler;

	public SecDefRequest(Object contract, SecDefHandler handler) {
		this.contract = contract;
		this.handler = handler;
	}

	public SecDefRequest(String symbol, String exchange, SecDefHandler handler) {
		this.symbol = symbol;
		this.exchange = exchange;
		this.handler = handler;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getExchange() {
		return exchange;
	}

	public Object getContract() {
		return contract;
	}

	public SecDefHandler getHandler() {
		return handler;
	}
}
