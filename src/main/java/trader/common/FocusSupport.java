package trader.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusListener;

/**
 * Focus helpers for compound fields (spinners, combos with editors).
 */
public final class FocusSupport {

	private FocusSupport() {
	}

	/** Adds the listener to the field and to every component inside it, so focus anywhere in it counts. */
	public static void install(final Component field, final FocusListener listener) {
		field.addFocusListener(listener);
		if (field instanceof Container) {
			final Component[] children = ((Container) field).getComponents();
			for (int i = 0; i < children.length; i++)
				install(children[i], listener);
		}
	}
}
