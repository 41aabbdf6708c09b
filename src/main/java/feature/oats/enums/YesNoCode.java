package feature.oats.enums;

/** A yes/no answer sent with an order as a one-letter code. */
public enum YesNoCode {
	YES("Y"), NO("N");

	private final String m_code;

	YesNoCode(String code) {
		m_code = code;
	}

	public String getCode() {
		return m_code;
	}
}
