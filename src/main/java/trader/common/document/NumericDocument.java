package trader.common.document;

/**
 * A document that takes digits only.
 */
public class NumericDocument extends TextInputDocument {
	public NumericDocument() {
		super(0, InputType.DIGITS, false);
	}
}
