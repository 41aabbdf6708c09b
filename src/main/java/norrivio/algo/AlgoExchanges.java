package norrivio.algo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The exchanges an algo strategy can route to, as loaded for an order's contract.
 */
public class AlgoExchanges {
	private final List exchanges;

	public AlgoExchanges(List exchanges) {
		this.exchanges = exchanges == null ? new ArrayList() : new ArrayList(exchanges);
	}

	/**
	 * The first of these exchanges that was loaded; else, when asked, the first loaded one;
	 * else null.
	 */
	public String select(AlgoExchanges loaded, boolean firstIfNone) {
		if (loaded == null)
			return null;
		for (Object exchange : exchanges) {
			if (loaded.exchanges.contains(exchange))
				return (String) exchange;
		}
		return firstIfNone && !loaded.exchanges.isEmpty() ? (String) loaded.exchanges.get(0) : null;
	}

	public List getExchanges() {
		return Collections.unmodifiableList(exchanges);
	}
}
