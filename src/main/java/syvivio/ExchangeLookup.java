package syvivio;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The exchanges a listing's exchange text names: one entry per name of a comma-separated list.
 */
public final class ExchangeLookup {
	private ExchangeLookup() {
	}

	public static List<ExchangeEntry> getExchangeEntries(String exchange) {
		List<ExchangeEntry> entries = new ArrayList<ExchangeEntry>();
		if (exchange == null)
			return entries;
		for (StringTokenizer t = new StringTokenizer(exchange, ","); t.hasMoreTokens();) {
			String name = t.nextToken().trim();
			if (name.length() > 0)
				entries.add(new ExchangeEntry(name));
		}
		return entries;
	}
}
