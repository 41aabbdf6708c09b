package jfix;

/** Kind of symbol lookup. */
public enum SecType {
    ANY, SMART_ELIGIBLE, DIRECT
}
