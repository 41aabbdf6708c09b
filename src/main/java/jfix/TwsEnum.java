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

    public int getIndex() { return index; }
    public String getCode() { return code; }
    public String getName() { return name; }

    @Override
    public String toString() {
        return name;
    }
}
