package trader.common.traverse;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Records the place of a component in its window's keyboard traversal order, as a client
 * property of the component, with the component that hands it focus when it cannot take it.
 */
public class TraversalSupport {
	public static final String INDEX_KEY = "traversal.index";
	public static final String FALLBACK_KEY = "traversal.fallback";

	private TraversalSupport() {
	}

	public static void register(Component component, int index, Component fallback) {
		if (!(component instanceof JComponent)) {
			return;
		}
		JComponent c = (JComponent) component;
		c.putClientProperty(INDEX_KEY, Integer.valueOf(index));
		c.putClientProperty(FALLBACK_KEY, fallback);
	}
}
