package norrivio.algo;

import java.util.HashMap;

/**
 * The values of an order's algo attributes, by attribute name.
 */
public class AlgoAttributeMap extends HashMap {
	private static final long serialVersionUID = 1L;

	/** True while the order uses its algo attributes: some attribute has a value. */
	public boolean isActive() {
		return !isEmpty();
	}

	/** Takes over the given attribute values, by name. */
	public void apply(java.util.Map values) {
		if (values != null) {
			putAll(values);
		}
	}
}
