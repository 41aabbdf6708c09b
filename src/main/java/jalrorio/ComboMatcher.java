package jalrorio;

import jclient.OrderContext;

/**
 * Whether a window's contract key (a single contract's or a combo's) is the key of a context.
 */
public final class ComboMatcher {

	private ComboMatcher() {
	}

	public static boolean matches(OrderContext context, Object key) {
		return context != null && key != null && key.equals(context.getKey());
	}
}
