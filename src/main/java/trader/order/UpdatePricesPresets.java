package trader.order;

import java.io.Serializable;

/**
 * The choices of the "update prices" dialog, kept between uses: which orders to edit and the
 * price shift to apply to them.
 */
public class UpdatePricesPresets implements Serializable {
	private UpdatePricesParameters$WhichOrders whichOrders = UpdatePricesParameters$WhichOrders.ALL_ORDERS;
	private double offset;

	public UpdatePricesPresets() {
	}
	public UpdatePricesParameters$WhichOrders getWhichOrders() {
		return whichOrders;
	}
	public void setWhichOrders(UpdatePricesParameters$WhichOrders whichOrders) {
		this.whichOrders = whichOrders;
	}
	/** The amount added to each edited order's price. */
	public double getOffset() {
		return offset;
	}
	public void setOffset(double offset) {
		this.offset = offset;
	}
	/** Presets are usable when they name which orders to edit and a finite shift. */
	public boolean isValid() {
		return whichOrders != null && !Double.isNaN(offset) && !Double.isInfinite(offset);
	}
}
