package feature.yieldoptimizer.columns;

/**
 * The buy price of the optimizer's second EFP leg (column 720).
 */
public class NextEFPBuyColumn extends EFPColumn {
	private static final long serialVersionUID = 1L;

	public NextEFPBuyColumn() {
		super( 720, "Next EFP Buy", true);
	}
}
