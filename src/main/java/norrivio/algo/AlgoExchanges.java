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

	public List getExchanges() {
		return Collections.unmodifiableList(exchanges);
	}
}
