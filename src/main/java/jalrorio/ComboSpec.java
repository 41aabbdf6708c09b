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
}
