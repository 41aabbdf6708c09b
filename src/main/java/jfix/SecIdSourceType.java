package jfix;

/** Sources of security ids (FIX SecurityIDSource). */
public enum SecIdSourceType {
    CUSIP('1'), SEDOL('2'), ISIN('4'), CONID('Z');

    private final char code;

    SecIdSourceType(char code) {
        this.code = code;
    }

    public char getCode() {
        return code;
    }
}
