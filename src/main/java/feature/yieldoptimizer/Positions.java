package feature.yieldoptimizer;

import brabeto.PositionEntry;

import jalrotor.AccountData;

/**
 * The account's position in a symbol, read from the flagged positions the account data keeps.
 */
public final class Positions {
	private Positions() {
	}

	/**
	 * Signed quantity held in the symbol (negative when short); 0 when there is none.
	 */
	public static int positionOf(String symbol) {
		PositionEntry flags = symbol == null ? null : AccountData.INSTANCE.flags().flagsFor(symbol);
		return flags == null ? 0 : flags.getQuantity();
	}
}
