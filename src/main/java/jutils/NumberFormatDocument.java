/*
 * Limits a Swing document to text its NumberFormat reads in full, or a lone minus: a rejected
 * insertion changes nothing but moves any attached caret to the insertion offset.
 */
package jutils;

import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.PlainDocument;

/**
 * A document that only takes text its number format can read.
 */
public class NumberFormatDocument extends PlainDocument {
    private static final long serialVersionUID = 1L;

    private final NumberFormat format;
    private Caret caret;

    public NumberFormatDocument(NumberFormat format) {
        this.format = format;
    }

    public void attachCaret(Caret caret) {
        this.caret = caret;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
            return;
        }
        String current = getText(0, getLength());
        String next = current.substring(0, offs) + str + current.substring(offs);
        // A bare minus does not parse but must pass so negative numbers can be typed.
        if (next.equals("-") || isNumber(next)) {
            super.insertString(offs, str, a);
        } else if (caret != null) {
            caret.setDot(offs);
        }
    }

    private boolean isNumber(String text) {
        ParsePosition pos = new ParsePosition(0);
        // The index stops at the first unread character; empty text passes, as 0 equals its
        // length.
        format.parse(text, pos);
        return pos.getIndex() == text.length();
    }
}
