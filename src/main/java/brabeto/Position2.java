package brabeto;

/**
 * A position of an analysis portfolio with the base quantity it had when the portfolio was
 * loaded or saved, and the day's change of it.
 */
public class Position2 extends Position {

	private int baseQuantity = 0;
	private double change;

	public Position2(int conid, double quantity) {
		this(conid, quantity, 0.0);
	}

	/**
	 * A position built from trades: the quantity traded and the day's change of it.
	 */
	public Position2(int conid, double quantity, double change) {
		super(conid, quantity);
		this.change = change;
	}

	public int getBaseQuantity() {
		return baseQuantity;
	}

	public void setBaseQuantity(int baseQuantity) {
		this.baseQuantity = baseQuantity;
	}

	public double getChange() {
		return change;
	}

	public void setChange(double change) {
		this.change = change;
	}

	public String toString() {
		return "Position2[" + getConid() + "," + getQuantity() + "/" + baseQuantity + "]";
	}
}
