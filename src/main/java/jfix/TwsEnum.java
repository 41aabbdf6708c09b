package jfix;

/** Base of the code/name value sets the settings use. */
public class TwsEnum {
    private final int index;
    private final String code;
    private final String name;

    public TwsEnum(int index, String code, String name) {
        this.index = index;
        this.code = code;
        this.name = name;
    }

    /** For values read back from the settings file, which fill their own fields. */
    protected TwsEnum() {
        this(0, null, null);
    }

    /** A value read back from a file stands for itself unless a subclass maps it to its constant. */
    public Object readResolve() {
        return this;
    }

    public int getIndex() { return index; }
    public String getCode() { return code; }
    public String getName() { return name; }

    @Override
    public String toString() {
        return name;
    }
}
