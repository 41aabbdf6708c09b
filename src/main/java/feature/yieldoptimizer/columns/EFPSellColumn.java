package feature.yieldoptimizer.columns;

/**
 * The sell price of the optimizer's first EFP leg (column 716).
 */
public class EFPSellColumn extends EFPColumn {
	private static final long serialVersionUID = 1L;

	public EFPSellColumn() {
		super( 716, "EFP Sell", false);
	}
}
