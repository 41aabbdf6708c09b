package feature.yieldoptimizer.tables;

import jcolumn.DividendsColumn;
import jcolumn.DividendMode;

/**
 * Plain dividends column; only the constructor arguments differ from DividendsColumn.
 */
public class MaximizerTable$InvestCashDividendColumn extends DividendsColumn {

		public MaximizerTable$InvestCashDividendColumn() {
			super(732, 1040, DividendMode.DEFAULT);
		}

	}
