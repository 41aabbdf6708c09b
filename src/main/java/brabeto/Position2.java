package brabeto;

/**
 * A position of an analysis portfolio: a contract (by conid) with its current quantity and the
 * base quantity it had when the portfolio was loaded or saved.
 */
public class Position2 {

	private final int conid;
	private int quantity;
	private int baseQuantity;
	private double change;

	public Position2(int conid, double quantity) {
		this(conid, (int) Math.round(quantity), 0.0);
	}

	/**
	 * A position built from trades: the quantity traded and the day's change of it.
	 */
	public Position2(int conid, int quantity, double change) {
		this.conid = conid;
		this.quantity = quantity;
		this.baseQuantity = 0;
		this.change = change;
	}

	public double getChange() {
		return change;
	}

	public void setChange(double change) {
		this.change = change;
	}

	public int getConid() {
		return conid;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getBaseQuantity() {
		return baseQuantity;
	}

	public void setBaseQuantity(int baseQuantity) {
		this.baseQuantity = baseQuantity;
	}

	public String toString() {
		return "Position2[" + conid + "," + quantity + "/" + baseQuantity + "]";
	}
}
