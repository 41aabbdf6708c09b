package norrivio.attribs;

/**
 * Whether an order opens or closes a position (FIX OpenClose): 'O' open, 'C' close, ' ' not
 * given.
 */
public enum OpenClose {
	NONE(' '),
	OPEN('O'),
	CLOSE('C');

	private final char code;

	OpenClose(char code) {
		this.code = code;
	}

	public char getCode() {
		return code;
	}

	/** The value of the code; any other code counts as not given. */
	public static OpenClose of(char code) {
		for (OpenClose v : values()) {
			if (v.code == code) {
				return v;
			}
		}
		return NONE;
	}
}
