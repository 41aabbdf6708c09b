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
		PositionEntry position = symbol == null ? null : AccountData.INSTANCE.positions().positionFor(symbol);
		return position == null ? 0 : position.getQuantity();
	}
}
