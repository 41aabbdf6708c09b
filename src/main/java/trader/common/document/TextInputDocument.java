package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that takes text of a kind (any text, digits, a decimal number) up to a length (0:
 * no limit). An insert that would break a rule is refused as a whole. While strict, the whole
 * resulting text must also be acceptable, not only each character.
 */
public class TextInputDocument extends PlainDocument {
	private final int maxLength;
	private final InputType type;
	private final boolean allowWhitespace;
	private boolean strict = true;
	private boolean dirty;

	public TextInputDocument(int maxLength, InputType type, boolean allowWhitespace) {
		this.maxLength = maxLength;
		this.type = type == null ? InputType.ANY : type;
		this.allowWhitespace = allowWhitespace;
	}
	public InputType getType() {
		return type;
	}
	public boolean isStrict() {
		return strict;
	}
	public void setStrict(boolean strict) {
		this.strict = strict;
	}

	/** Whether the text was edited since the value was last taken. */
	public boolean isDirty() {
		return dirty;
	}
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
		if (str == null || str.isEmpty())
			return;
		if (maxLength > 0 && getLength() + str.length() > maxLength)
			return;
		for (int i = 0; i < str.length(); i++)
			if (!acceptChar(str.charAt(i)))
				return;
		String current = getText(0, getLength());
		String result = current.substring(0, offset) + str + current.substring(offset);
		if (strict && !acceptText(result))
			return;
		super.insertString(offset, str, a);
	}

	protected boolean acceptChar(char c) {
		if (Character.isWhitespace(c))
			return allowWhitespace;
		switch (type) {
		case DIGITS:
			return Character.isDigit(c);
		case DECIMAL:
			return Character.isDigit(c) || c == '.' || c == '-' || c == ',';
		default:
			return true;
		}
	}

	protected boolean acceptText(String text) {
		if (type != InputType.DECIMAL || text.isEmpty() || text.equals("-") || text.equals(".")
				|| text.equals("-."))
			return true;
		try {
			Double.parseDouble(text.replace(",", ""));
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
