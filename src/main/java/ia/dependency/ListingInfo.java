package ia.dependency;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The exchanges an underlying is listed on and its symbol on each.
 */
public class ListingInfo {

	private final Map symbols = new LinkedHashMap(); // exchange -> symbol

	public synchronized void addListing(String exchange, String symbol) {
		symbols.put(exchange, symbol);
	}

	public synchronized Collection getExchanges() {
		return Collections.unmodifiableCollection(new java.util.ArrayList(symbols.keySet()));
	}

	public synchronized String getListingSymbol(String exchange) {
		return (String) symbols.get(exchange);
	}
}
