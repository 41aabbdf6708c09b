package jfix;

/** One-cancels-all group types. */
public enum OCAType {
    CANCEL_WITH_BLOCK, REDUCE_WITH_BLOCK, REDUCE_NON_BLOCK, RESTRICTED
}
