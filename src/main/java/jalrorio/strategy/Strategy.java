package jalrorio.strategy;

import belvalio.DNUnderlyingInfo;

import jfix.PricingKey;

/**
 * A combo strategy built by the strategy factory and handed to the combo order dialog: its combo
 * key with the pricing parameters, its type, the underlying it is hedged with and its scale factor.
 */
public class Strategy {
	private final PricingKey comboKey;
	private final ComboType comboType;
	private final DNUnderlyingInfo underlyingInfo;
	private final double factor;

	/** A strategy type by its id (see jfix.ComboTypes). */
	public static class ComboType {
		private final int id;

		public ComboType(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}

	public Strategy(PricingKey comboKey, ComboType comboType, DNUnderlyingInfo underlyingInfo, double factor) {
		this.comboKey = comboKey;
		this.comboType = comboType;
		this.underlyingInfo = underlyingInfo;
		this.factor = factor;
	}

	public PricingKey getComboKey() {
		return comboKey;
	}

	public ComboType getComboType() {
		return comboType;
	}

	public DNUnderlyingInfo getUnderlyingInfo() {
		return underlyingInfo;
	}

	public double getFactor() {
		return factor;
	}
}
