/*
 * Defines a closed set of three scenario kinds (SCN, CLS, STG) as constants with private
 * construction, each mapped to a short name by code. Codes 1 to 3 index TYPE_NAMES, and ALL_TYPES
 * lists the constants in the same order so a name can be mapped back to its constant.
 */
package jalvatra.api;

/**
 * This class represents scenario_type
 */
public class ScenarioType {

	private static final int SCN_CODE = 1;
	private static final int CLS_CODE = 2;
	private static final int STG_CODE = 3;
	private static final String[] TYPE_NAMES = { "SCN", "CLS", "STG" };

	private static final int MIN_CODE = SCN_CODE;
	private static final int MAX_CODE = STG_CODE;

	private int code;

	/**
	 * Rejects any code outside 1..3, so only the three constants below can exist.
	 */
	private ScenarioType(final int onecode) {
		if (!(onecode >= MIN_CODE && onecode <= MAX_CODE)) {
			throw new IllegalArgumentException("ScenarioTypeCode " + onecode + "out of bound");
		}
		code = onecode;
	}

	/**
	 * Codes start at 1, so code 2 reads TYPE_NAMES[1], giving "CLS".
	 */
	public String getScenarioTypeName() {
		return TYPE_NAMES[code - 1];
	}

	@Override public String toString() {
		return getScenarioTypeName();
	}

	public static final ScenarioType SCN = new ScenarioType(SCN_CODE);
	public static final ScenarioType CLS = new ScenarioType(CLS_CODE);
	public static final ScenarioType STG = new ScenarioType(STG_CODE);
	public static final ScenarioType[] ALL_TYPES = { SCN, CLS, STG };

	/**
	 * A name that matches nothing, including null, falls back to SCN rather than failing.
	 */
	public static ScenarioType getTypeForName(final String name) {
		for (int i = 0, sz = TYPE_NAMES.length; i < sz; ++i) {
			if (TYPE_NAMES[i].equals(name)) {
				return ALL_TYPES[i];
			}
		}
		return SCN;
	}
}
