/*
 * A right-aligned text field whose document refuses any edit that would leave text other than
 * digits, optionally after one leading minus. getValue parses the text, giving 0 for empty or
 * unparsable text.
 */
package veldaren;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field that takes whole numbers only (a leading minus when negatives are allowed).
 */
public class IntegerField extends JTextField {
    private static final long serialVersionUID = 1L;

    private final boolean allowNegative;

    public IntegerField() {
        this(6, false);
    }

    public IntegerField(int columns, boolean allowNegative) {
        super(columns);
        this.allowNegative = allowNegative;
        setDocument(new IntegerDocument());
        setHorizontalAlignment(RIGHT);
    }

    /** The number typed, or 0 when empty. */
    public int getValue() {
        String t = getText().trim();
        if (t.length() == 0 || t.equals("-")) {
            return 0;
        }
        try {
            return Integer.parseInt(t);
        } catch (NumberFormatException e) {
            // Digits beyond the int range pass the document filter but fail to parse, so such text
            // reads as 0.
            return 0;
        }
    }

    public void setValue(int value) {
        setText(Integer.toString(value));
    }

    private final class IntegerDocument extends PlainDocument {
        private static final long serialVersionUID = 1L;

        @Override
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            if (str == null) {
                return;
            }
            // The whole text after the insert is checked, so a paste is kept or refused entirely;
            // with negatives allowed, typing - before 12 gives -12 and is kept, but typing it
            // after gives 12- and is refused.
            String next = getText(0, getLength()).substring(0, offs) + str + getText(offs, getLength() - offs);
            if (next.matches(allowNegative ? "-?\\d*" : "\\d*")) {
                super.insertString(offs, str, a);
            }
        }
    }
}
