package jfix;

/** Which volatility a price uses. */
public enum VolType {
    DAILY, ANNUAL, ALTERNATE
}
