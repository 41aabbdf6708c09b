package trader.common;

import java.awt.Component;

/**
 * Chooses the components that a search over a container counts.
 */
public interface ComponentFilter {
	boolean accepts(Component c);
}
