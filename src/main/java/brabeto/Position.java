package brabeto;

/**
 * A contract (by conid, its "symbol") held in a quantity in an analysis portfolio.
 */
public class Position {

	private final int symbol;
	private double quantity;

	public Position(int symbol, double quantity) {
		this.symbol = symbol;
		this.quantity = quantity;
	}

	public int getSymbol() {
		return symbol;
	}

	public int getConid() {
		return symbol;
	}

	public synchronized double getQuantity() {
		return quantity;
	}

	public synchronized void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public double getPositionSize() {
		return getQuantity();
	}

	public boolean isActive() {
		return getQuantity() != 0.0;
	}

	/**
	 * Takes the quantity of another position of the same contract.
	 */
	public void copyFrom(Position other) {
		setQuantity(other.getQuantity());
	}

	public String toString() {
		return "Position[" + symbol + "," + getQuantity() + "]";
	}
}
