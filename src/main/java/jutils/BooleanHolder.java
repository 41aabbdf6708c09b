package jutils;

/**
 * A boolean that an inner class can change.
 */
public class BooleanHolder {
    private boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean get() { return value; }
    public void set(boolean value) { this.value = value; }
    public boolean getValue() { return value; }
    public void setValue(boolean value) { this.value = value; }
}
