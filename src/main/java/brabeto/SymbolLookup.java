package brabeto;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the conid of symbols with security definition requests; each answer is kept.
 */
public class SymbolLookup {

	private final Map conidBySymbol = new HashMap();

	/**
	 * The conid found for a symbol, or -1 while none is known.
	 */
	public synchronized int getConid(String symbol) {
		Integer conid = (Integer) conidBySymbol.get(symbol);
		return conid == null ? -1 : conid.intValue();
	}

	static void onConidResolved(SymbolLookup lookup, int conid, String symbol) {
		synchronized (lookup) {
			lookup.conidBySymbol.put(symbol, Integer.valueOf(conid));
		}
	}
}
