package brabeto;

import jclient.Contract2;

import jfix.PositionType2;

/**
 * One entry of an analysis portfolio: a contract (by conid) held in a quantity, plus the checks
 * on quantities the position code shares.
 */
public class PositionEntry {

	private final int conid;
	private double quantity;
	private PositionType2 positionType = null;
	private Double primaryValue = null;
	private double secondaryValue = 0.0;

	public PositionEntry(int conid, double quantity) {
		this.conid = conid;
		this.quantity = quantity;
	}

	public PositionEntry(int conid, double quantity, PositionType2 positionType) {
		this(conid, quantity);
		this.positionType = positionType;
	}

	public Integer getContractId() {
		return Integer.valueOf(conid);
	}

	public int getConid() {
		return conid;
	}

	/**
	 * The quantity rounded to whole units.
	 */
	public int getQuantity() {
		return roundQuantity(quantity);
	}

	public double getSize() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public PositionType2 getPositionType() {
		return positionType;
	}

	public void setPositionType(PositionType2 positionType) {
		this.positionType = positionType;
	}

	/**
	 * An entry is active while it holds a quantity.
	 */
	public boolean isActive() {
		return isNonZero(quantity);
	}

	/**
	 * The contracts of an active entry are flagged.
	 */
	public boolean isFlagged(Contract2 contract) {
		return contract != null && isActive();
	}

	/**
	 * The values shown for the entry: the primary one (its quantity unless set) and a secondary one.
	 */
	public void setValues(double primary, double secondary) {
		this.primaryValue = Double.valueOf(primary);
		this.secondaryValue = secondary;
	}

	public double getPrimaryValue() {
		return primaryValue == null ? quantity : primaryValue.doubleValue();
	}

	public double getSecondaryValue() {
		return secondaryValue;
	}

	public static boolean isZero(double value) {
		return Math.abs(value) < 1e-9;
	}

	public static boolean isNonZero(double value) {
		return !isZero(value);
	}

	public static int roundQuantity(double value) {
		return (int) Math.round(value);
	}

	public static int toInt(double value) {
		return (int) Math.round(value);
	}

	public String toString() {
		return "Flags[" + conid + "," + quantity + "]";
	}
}
