package norrivio.algo;

import java.util.HashMap;

/**
 * The values of an order's algo attributes, by attribute name.
 */
public class AlgoAttributeMap extends HashMap {
	private static final long serialVersionUID = 1L;
}
