package jutils;

public interface ValueTextModel {
    /** The value as shown in the field. */
    String format(Number value);

    String toText(Object value);

    /** The value of the text typed; isInput is true while the user types. */
    Number parseText(String text, boolean isInput) throws java.text.ParseException;

    /** True when values have no lower or upper bound. */
    boolean isUnbounded();
}
