package jfix;

/** Splits text on a separator string; empty tokens are kept. */
public class Tokenizer {
    private final String text;
    private final String separator;
    private int pos;

    public Tokenizer(String text, String separator) {
        this.text = text == null ? "" : text;
        this.separator = separator;
        this.pos = this.text.length() == 0 ? -1 : 0;
    }

    public boolean hasMoreTokens() {
        return pos >= 0;
    }

    /** Returns null when no token is left. */
    public String nextToken() {
        if (pos < 0) {
            return null;
        }
        int i = text.indexOf(separator, pos);
        String token;
        if (i < 0) {
            token = text.substring(pos);
            pos = -1;
        } else {
            token = text.substring(pos, i);
            pos = i + separator.length();
        }
        return token;
    }
}
