package jalrorio;

/**
 * A combo order's specification: its ratio (the size of one combo unit) and the model of its legs.
 */
public class ComboSpec {

	/**
	 * The legs shown for a combo.
	 */
	public static class LegModel {
		private ComboLegList legs;

		public synchronized void setLegs(ComboLegList legs) {
			this.legs = legs;
		}

		public synchronized ComboLegList getLegs() {
			return legs;
		}
	}

	private final double ratio;
	private final LegModel legModel = new LegModel();

	public ComboSpec(double ratio, ComboLegList legs) {
		this.ratio = ratio;
		legModel.setLegs(legs);
	}

	public double getRatio() {
		return ratio;
	}

	/** The factor a combo's size is shown multiplied by: the size of one combo unit. */
	public double getFactor() {
		return ratio;
	}

	public LegModel getLegModel() {
		return legModel;
	}

	/**
	 * One line per leg: its action (the order's side, reversed for a leg held short), its size
	 * (the leg's ratio, unsigned, times the multiplier), symbol, security type and exchange, and its currency
	 * when asked. A given options text is the last line.
	 */
	public String[] describeLegs(char side, double multiplier, boolean withCurrency, String options) {
		ComboLegList legs = legModel.getLegs();
		int n = legs == null ? 0 : legs.size();
		boolean hasOptions = options != null && options.length() > 0;
		String[] lines = new String[n + (hasOptions ? 1 : 0)];
		for (int i = 0; i < n; i++) {
			ComboLeg leg = legs.get(i);
			// a leg without a side is held short by a negative ratio
			boolean buy = (side == '1') == (leg.side() == null ? leg.ratio() >= 0 : leg.side() == jfix.PositionType2.LONG);
			double size = Math.abs(leg.ratio()) * multiplier;
			lines[i] = (buy ? "BUY " : "SELL ") + (size == Math.rint(size) ? String.valueOf((long) size) : String.valueOf(size))
					+ " " + leg.getSymbol() + " " + leg.getSecType() + "@" + leg.getListing().getExchange()
					+ (withCurrency ? " " + leg.getCurrency() : "");
		}
		if (hasOptions)
			lines[n] = options;
		return lines;
	}
}
