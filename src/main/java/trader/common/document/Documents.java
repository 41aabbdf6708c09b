package trader.common.document;

/**
 * Makes the documents of number fields.
 */
public class Documents {
	private Documents() {
	}
	/** A document for a decimal number of any length. */
	public static TextInputDocument createDecimal() {
		return new TextInputDocument(0, InputType.DECIMAL, false);
	}
}
