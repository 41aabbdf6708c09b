package feature.yieldoptimizer;

import jcolumn.ColumnSet;
import jcolumn.SimpleColumnSet;

/**
 * Column sets of the yield optimizer tables. The optimizer columns come in pairs (711/712 the
 * third leg, 716/717 the first, 719/720 the second; see YieldOptimizerRow.legForColumn).
 * TickerRequestTable tells ticker mode by identity with TICKER.
 */
public final class YieldOptimizerColumns {
	static final int[] optimizerColumnIds = new int[] { 1, 716, 717, 719, 720, 711, 712 };

	public static final ColumnSet COMPANY = new SimpleColumnSet("Optimizer Company", optimizerColumnIds, ColumnSet.DEFAULT);

	public static final ColumnSet SYMBOL = new SimpleColumnSet("Optimizer Symbol", optimizerColumnIds, ColumnSet.DEFAULT);

	public static final ColumnSet TICKER = new SimpleColumnSet("Optimizer Ticker", optimizerColumnIds, ColumnSet.DEFAULT);

	private YieldOptimizerColumns() {
	}
}
