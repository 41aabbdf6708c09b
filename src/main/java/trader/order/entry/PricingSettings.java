package trader.order.entry;

/**
 * Pricing settings of the order ticket; clearing-only pricing lets an advisor send the order
 * in clearing mode only.
 */
public class PricingSettings {
	private boolean clearingOnly;

	public boolean isClearingOnly() {
		return clearingOnly;
	}

	public void setClearingOnly(boolean clearingOnly) {
		this.clearingOnly = clearingOnly;
	}
}
