package trader.common.document;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * A text field whose document says what may be typed: any text, or digits only.
 */
public class TextInputField extends JTextField {
	private Object styler;

	public TextInputField(int columns) {
		super(columns);
	}
	public TextInputField(Document document) {
		super(document, null, 0);
	}
	public TextInputField(Document document, int columns) {
		super(document, null, columns);
	}

	public static TextInputField create(int columns) {
		return create(columns, false);
	}
	/** A field of the width; with numeric set it takes digits only. */
	public static TextInputField create(int columns, boolean numeric) {
		return new TextInputField(numeric ? new NumericDocument() : new TextInputDocument(0, InputType.ANY, true), columns);
	}
	/** A field of the width that takes at most maxLength characters; whitespace as given. */
	public static TextInputField create(int columns, int maxLength, boolean allowWhitespace) {
		return new TextInputField(new TextInputDocument(maxLength, InputType.ANY, allowWhitespace), columns);
	}

	/** What draws the field's state (its colours for valid and invalid input). */
	public void setStyler(Object styler) {
		this.styler = styler;
	}
	public Object getStyler() {
		return styler;
	}

	/** The number typed, 0 when the field holds none. */
	public double getValue() {
		String text = getText().trim().replace(",", "");
		try {
			return text.isEmpty() ? 0 : Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	/** The number typed; text that is not a number gives its error, naming this field. */
	public double getDoubleValue() throws trader.common.DisplayException {
		try {
			return Double.parseDouble(getText().trim().replace(",", ""));
		} catch (NumberFormatException e) {
			throw new trader.common.DisplayException("Invalid number: " + getText(), this);
		}
	}
	public void setValue(double value) {
		setText(value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value));
	}
	public int getNumber() {
		return (int) getValue();
	}
	public void setNumber(int value) {
		setText(Integer.toString(value));
	}
}
