package jalrorio;

/**
 * A request for the security definition of a combo: its id, its legs and the ratio of one unit.
 */
public class ComboRequest {

	private final int comboId;
	private final Object legs;
	private double ratio = 1.0;

	public ComboRequest(int comboId, Object legs) {
		this.comboId = comboId;
		this.legs = legs;
	}

	public int getComboId() {
		return comboId;
	}

	public Object getLegs() {
		return legs;
	}

	public synchronized double getRatio() {
		return ratio;
	}

	public synchronized void setRatio(double ratio) {
		this.ratio = ratio;
	}
}
