package feature.yieldoptimizer.columns;

/**
 * The buy price of the optimizer's first EFP leg (column 717).
 */
public class EFPBuyColumn extends EFPColumn {
	private static final long serialVersionUID = 1L;

	public EFPBuyColumn() {
		super( 717, "EFP Buy", true);
	}
}
