package jutils;

/**
 * A filter code of a scanner request and its value.
 */
public class FilterCode {
    private final String code;
    private final String value;

    public FilterCode(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
