package elrelin;

import java.util.ArrayList;
import java.util.List;

/**
 * The contracts found by a lookup, as ContractDetails.
 */
public class ContractLookupResult {
	private final List details = new ArrayList();

	public List getDetails() {
		return details;
	}

	public void add(ContractDetails d) {
		details.add(d);
	}
}
