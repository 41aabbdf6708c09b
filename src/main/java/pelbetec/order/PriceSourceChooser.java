package pelbetec.order;

import jclient.PriceType;

/**
 * The price-source chooser of the hotkey order editors.
 */
public class PriceSourceChooser extends ValueInput {

	/** Switches the editors onto a path nothing uses; stays 0. */
	public static int controlState;

	public PriceSourceChooser() {
		super();
	}

	/** Refills the choices for a price with the given decimals and selects the type. */
	public void populate(int decimals, PriceType type, boolean withNone, boolean withDefault) {
		refill(decimals, type, withNone, withDefault);
	}
}
