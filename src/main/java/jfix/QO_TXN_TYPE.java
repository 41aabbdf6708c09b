package jfix;

/** Transaction types of a quote order. */
public enum QO_TXN_TYPE {
    STOCK, OPTION, BOND
}
