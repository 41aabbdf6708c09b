package jutils;

/**
 * Text built from fields: a tab between fields, a blank line between sections.
 */
public class DelayBombTask {
    private final StringBuilder text = new StringBuilder();

    public DelayBombTask append(String s) {
        text.append(s);
        return this;
    }

    public DelayBombTask append(DelayBombTask other) {
        text.append(other.text);
        return this;
    }

    public DelayBombTask appendFieldSeparator() {
        text.append('\t');
        return this;
    }

    public DelayBombTask appendLineBreak() {
        text.append(System.lineSeparator());
        return this;
    }

    public DelayBombTask appendSectionSeparator() {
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
