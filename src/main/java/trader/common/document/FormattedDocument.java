package trader.common.document;

/**
 * A limited document that can force typed letters to upper or lower case.
 */
public class FormattedDocument extends LimitedDocument {
	private final boolean forceUpper;
	private final boolean forceLower;

	public FormattedDocument(int maxLength, boolean forceUpper, boolean forceLower, boolean editable) {
		super(maxLength, editable);
		this.forceUpper = forceUpper;
		this.forceLower = forceLower;
	}

	@Override
	protected String adjust(String text) {
		if (forceUpper)
			return text.toUpperCase();
		if (forceLower)
			return text.toLowerCase();
		return text;
	}
}
