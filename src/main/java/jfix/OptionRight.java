/*
 * Names an option's right. fromChar ignores case, so 'p' gives PUT, and any letter other than P or
 * C gives NONE.
 */
package jfix;

/** Put or call. */
public enum OptionRight {
    NONE, PUT, CALL;

    public static OptionRight fromChar(char c) {
        switch (Character.toUpperCase(c)) {
        case 'P': return PUT;
        case 'C': return CALL;
        default: return NONE;
        }
    }
}
