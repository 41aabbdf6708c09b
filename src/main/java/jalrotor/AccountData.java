package jalrotor;

import java.util.HashMap;
import java.util.Map;

import brabeto.Flags;

/**
 * Data the account window keeps for the client: the flagged position of each symbol.
 */
public class AccountData {

	public static final AccountData INSTANCE = new AccountData();

	/**
	 * The flagged position of each symbol.
	 */
	public static class FlagsTable {
		private final Map bySymbol = new HashMap();

		public synchronized Flags flagsFor(String symbol) {
			return (Flags) bySymbol.get(symbol);
		}

		public synchronized void setFlags(String symbol, Flags flags) {
			bySymbol.put(symbol, flags);
		}
	}

	private final FlagsTable flags = new FlagsTable();

	public FlagsTable flags() {
		return flags;
	}
}
