package jcolumn;

import javax.swing.text.JTextComponent;

import jclient.TradingClient;

import jfix.PositionType2;

/**
 * Sets up the limit price field of an order form for the kind of instrument typed in it.
 */
public final class LimitPriceSetup {
	private LimitPriceSetup() {
	}

	/** A price typed for another kind of instrument does not carry over: the field starts empty. */
	public static void configure( JTextComponent field, TradingClient client, PositionType2 type, String symbol) {
		field.setText( null);
	}
}
