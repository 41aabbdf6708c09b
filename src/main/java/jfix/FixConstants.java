package jfix;

public class FixConstants {
    public static final char SEPARATOR = FixMessage.SOH;
    public static final String DELIMITER = String.valueOf(FixMessage.SOH);
    public static final String FIELD_SEPARATOR = DELIMITER;
    /** Prefix of a tag number written as a placeholder in message templates. */
    public static final String TAG_PREFIX = DELIMITER;
    public static final String BUILD = "1";
}
