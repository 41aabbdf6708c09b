package obtator.trader.common.document;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes whole numbers only (and a leading minus sign when negatives are
 * allowed).
 */
public class IntegerField extends JTextField {
	private final boolean allowNegative;

	public IntegerField(int columns, boolean allowNegative) {
		super(columns);
		this.allowNegative = allowNegative;
		setDocument(new PlainDocument() {
			@Override
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				if (str == null)
					return;
				if (offs == 0 && getLength() > 0 && getText(0, 1).equals("-"))
					return;
				for (int i = 0; i < str.length(); i++) {
					char c = str.charAt(i);
					boolean minus = c == '-' && IntegerField.this.allowNegative && offs + i == 0;
					if (!Character.isDigit(c) && !minus)
						return;
				}
				super.insertString(offs, str, a);
			}
		});
	}
	public static IntegerField create(int columns, boolean allowNegative) {
		return new IntegerField(columns, allowNegative);
	}
	/** The number typed, 0 when the field is empty or holds only a sign. */
	public int getIntValue() {
		String text = getText().trim();
		try {
			return text.isEmpty() ? 0 : Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	public void setIntValue(int value) {
		setText(Integer.toString(value));
	}
}
