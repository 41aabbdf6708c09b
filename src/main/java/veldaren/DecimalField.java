/*
 * A right-aligned text field whose document refuses any edit that would leave text other than an
 * optional minus, digits, at most one dot and more digits. getValue reads the text back as a
 * double, and setValue writes a value in plain notation.
 */
package veldaren;

import java.math.BigDecimal;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field for a decimal number.
 */
public class DecimalField extends JTextField {
    private static final long serialVersionUID = 1L;

    public DecimalField() {
        super(8);
        setHorizontalAlignment(RIGHT);
        setDocument(new PlainDocument() {
            private static final long serialVersionUID = 1L;

            @Override
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                if (str == null) {
                    return;
                }
                // The text the insert would produce is built first and checked as a whole, so a
                // paste is kept or refused entirely; typing a dot into 1.5 would give two dots and
                // is refused.
                String next = getText(0, getLength()).substring(0, offs) + str + getText(offs, getLength() - offs);
                if (next.matches("-?\\d*\\.?\\d*")) {
                    super.insertString(offs, str, a);
                }
            }
        });
    }

    /** The number typed, or 0 when empty. */
    public double getValue() {
        String t = getText().trim();
        try {
            // The pattern lets through partial text such as -, . and -., which cannot be parsed;
            // the first two are caught here and -. by the catch, so all three read as 0.
            return t.length() == 0 || t.equals("-") || t.equals(".") ? 0 : Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setValue(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 1e-7 is written as 0.0000001 rather
        // than in exponent form; NaN and infinities have no BigDecimal form and are written with
        // Double.toString.
        setText(Double.isNaN(value) || Double.isInfinite(value)
                ? Double.toString(value) : BigDecimal.valueOf(value).toPlainString());
    }
}
