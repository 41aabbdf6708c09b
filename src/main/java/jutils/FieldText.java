/*
 * Chainable wrapper around a StringBuilder for tab-separated fields, platform line breaks and
 * blank-line section gaps. Each append returns this, so calls can be chained.
 */
package jutils;

/**
 * Text built from fields: a tab between fields, a blank line between sections.
 */
public class FieldText {
    private final StringBuilder text = new StringBuilder();

    public FieldText append(String s) {
        text.append(s);
        return this;
    }

    public FieldText append(FieldText other) {
        // Copies the current text of other; later changes to other do not show up here.
        text.append(other.text);
        return this;
    }

    public FieldText appendFieldSeparator() {
        text.append('\t');
        return this;
    }

    public FieldText appendLineBreak() {
        text.append(System.lineSeparator());
        return this;
    }

    public FieldText appendSectionSeparator() {
        // Writes two line separators: the first ends the current line, and the second leaves a
        // blank one.
        text.append(System.lineSeparator()).append(System.lineSeparator());
        return this;
    }

    public int length() {
        return text.length();
    }

    public String toString() {
        return text.toString();
    }
}
