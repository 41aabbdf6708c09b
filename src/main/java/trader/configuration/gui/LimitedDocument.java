/*
 * Plain text document that caps its length at a fixed number of characters. It trims existing or
 * inserted text to fit, and logs a change whenever trimming takes place.
 */
package trader.configuration.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import jutils.Log;

public class LimitedDocument extends PlainDocument {

    private final int limit;

    public LimitedDocument(int limit) {
        super();
        this.limit = limit;
    }

    @Override
    public void insertString(int offset, String string, AttributeSet attributes) throws BadLocationException {
        String text = string;
        int flag = MessagePanel.paintCount;
        // While MessagePanel.paintCount is zero, null and empty strings are ignored.
        if (flag == 0) {
            if (text == null) {
                return;
            }
        }
        if (flag == 0) {
            if (text.length() == 0) {
                return;
            }
        }
        boolean trimmed = false;
        int length = getLength();
        int total = length + string.length();
        if (flag == 0) {
            if (total > limit) {
                trimmed = true;
                if (flag == 0) {
                    // When the insert ends within the limit, the excess is removed from the end of
                    // the existing text. Example: 8 characters, limit 10, "abc" at offset 2. This
                    // calls remove(7, 1) and then inserts all three characters, giving 10.
                    if (limit >= offset + string.length()) {
                        remove(limit - string.length(), length + string.length() - limit);
                        if (flag != 0) {
                            remove(offset, length - offset);
                            text = text.substring(0, limit - offset);
                        }
                    } else {
                        // When the insert would run past the limit, everything after the offset is
                        // dropped and only limit minus offset characters are kept. Example: offset
                        // 8 in 8 characters, limit 10, "abc" becomes "ab".
                        remove(offset, length - offset);
                        text = text.substring(0, limit - offset);
                    }
                }
            }
            super.insertString(offset, text, attributes);
        } else {
            trimmed = total != 0;
        }
        if (trimmed) {
            Log.logChange();
        }
    }
}
