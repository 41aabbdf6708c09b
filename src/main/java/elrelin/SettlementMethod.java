package elrelin;

/**
 * How a contract settles, from the one-letter code of a security definition.
 */
public enum SettlementMethod {
	PHYSICAL_DELIVERY('P'),
	CASH_BALLANCE('C'),
	BINARY('B'),
	PHYSICAL_TRUNC('T');

	private final char code;

	SettlementMethod(char code) {
		this.code = code;
	}

	public char getCode() {
		return code;
	}

	/** The method with that code, or null for an unknown code. */
	public static SettlementMethod getSettlementMethod(char code) {
		for (SettlementMethod m : values()) {
			if (m.code == Character.toUpperCase(code)) {
				return m;
			}
		}
		return null;
	}
}
