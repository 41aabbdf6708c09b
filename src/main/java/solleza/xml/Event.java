package solleza.xml;

/**
 * One entry of a result set.
 */
public class Event {
	private final String symbol;
	private final long time;

	public Event(String symbol, long time) {
		this.symbol = symbol;
		this.time = time;
	}

	public String getSymbol() {
		return symbol;
	}

	/** Time of the event in milliseconds. */
	public long getTime() {
		return time;
	}
}
