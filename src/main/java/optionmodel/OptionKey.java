package optionmodel;

/**
 * An option series apart from its expiry: underlying, strike and right ('C' or 'P'). Keys sort
 * by underlying, then strike, then right.
 */
public class OptionKey implements Comparable {
	private final String symbol;
	private final double strike;
	private final char right;

	public OptionKey(String symbol, double strike, char right) {
		this.symbol = symbol;
		this.strike = strike;
		this.right = right;
	}

	public int compareTo(Object o) {
		OptionKey k = (OptionKey) o;
		int c = symbol.compareTo(k.symbol);
		if (c == 0)
			c = Double.compare(strike, k.strike);
		return c != 0 ? c : right - k.right;
	}

	public boolean equals(Object o) {
		return o instanceof OptionKey && compareTo(o) == 0;
	}

	public int hashCode() {
		return (symbol.hashCode() * 31 + Double.hashCode(strike)) * 31 + right;
	}

	public String toString() {
		return symbol + " " + strike + " " + right;
	}
}
