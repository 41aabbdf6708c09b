package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that holds at most a number of characters (0: no limit) and, when not editable,
 * takes no typing. An edit whose resulting text is not valid is refused; subclasses say what
 * valid text is.
 */
public class LimitedDocument extends PlainDocument {
	private final int maxLength;
	private final boolean editable;

	public LimitedDocument(int maxLength, boolean editable) {
		this.maxLength = maxLength;
		this.editable = editable;
	}
	public boolean isEditable() {
		return editable;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
		if (str == null || !editable)
			return;
		if (maxLength > 0 && getLength() + str.length() > maxLength)
			return;
		String current = getText(0, getLength());
		String result = current.substring(0, offset) + adjust(str) + current.substring(offset);
		if (!isValid(result))
			return;
		super.insertString(offset, adjust(str), a);
	}

	@Override
	public void remove(int offset, int length) throws BadLocationException {
		if (!editable)
			return;
		super.remove(offset, length);
	}

	/** How typed text is changed before it goes in (as typed, here). */
	protected String adjust(String text) {
		return text;
	}

	protected boolean isValid(String text) {
		return true;
	}
}
