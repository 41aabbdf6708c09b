package jutils;

/**
 * Value and dialog helpers; the shared members come from Log, which this class extends.
 */
public class ValueUtils extends Log {

    protected ValueUtils() {
    }

    /** Called before a modal dialog opens: ends a drag or popup that holds the mouse. */
    public static void beforeModalDialog() {
        javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
    }
}
