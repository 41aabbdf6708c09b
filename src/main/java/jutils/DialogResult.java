/*
 * Mutable pair of an integer result code and a text; the constants name the codes that setCode and
 * setResult are given.
 */
package jutils;

/**
 * Holds a result code and a text.
 */
public class DialogResult {
    public static final int UNSET = 0;
    public static final int CLOSED = -1;
    public static final int CONFIRMED = 1;
    public static final int ALTERNATE = 2;
    private int code;

    private String text;

    /**
     * True only while the code is UNSET (0), which a new instance has, because int fields start at
     * zero.
     */
    public boolean isFlagged() {
        return code == UNSET;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setResult(int c, String s) {
        code = c;
        text = s;
    }
}
