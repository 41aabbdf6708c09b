package optionmodel.order;

import jfix.PositionType2;

/**
 * A futures contract an order can refer to, by its conid. DEFAULT stands for "the default
 * futures of the underlying" and has no conid.
 */
public class FuturesContract {
	public static final FuturesContract DEFAULT = new FuturesContract(0, PositionType2.DEFAULT, "Default");

	private final int conid;
	private final PositionType2 positionType;
	private final String description;

	public FuturesContract(int conid, PositionType2 positionType, String description) {
		this.conid = conid;
		this.positionType = positionType;
		this.description = description;
	}

	public static boolean isDefault(FuturesContract contract) {
		return contract == null || contract == DEFAULT;
	}

	public int getConid() {
		return conid;
	}

	public PositionType2 getPositionType() {
		return positionType;
	}

	public String toString() {
		return description;
	}
}
