package feature.yieldoptimizer.columns;

/**
 * The sell price of the optimizer's second EFP leg (column 719).
 */
public class NextEFPSellColumn extends EFPColumn {
	private static final long serialVersionUID = 1L;

	public NextEFPSellColumn() {
		super( 719, "Next EFP Sell", false);
	}
}
