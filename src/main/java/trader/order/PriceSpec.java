package trader.order;

import jclient.PriceType;

/**
 * A price as the order ticket takes it: its type, amount and unit, and whether the amount is in
 * the base unit of the contract.
 */
public class PriceSpec {
	private final PriceType priceType;
	private final double quantity;
	private final Unit unit;
	private final boolean baseUnit;

	public PriceSpec(PriceType priceType, double quantity, Unit unit, boolean baseUnit) {
		this.priceType = priceType;
		this.quantity = quantity;
		this.unit = unit;
		this.baseUnit = baseUnit;
	}

	public PriceType getPriceType() {
		return priceType;
	}

	public double getQuantity() {
		return quantity;
	}

	public Unit getUnit() {
		return unit;
	}

	public boolean isBaseUnit() {
		return baseUnit;
	}
}
