package jutils;

import java.awt.Component;

import trader.common.tag.FieldTag;

/**
 * Message helpers of the settings dialogs.
 */
public final class Messages {

    private Messages() {
    }

    public static void showError(Component parent, FieldTag tag) {
        Log.showError(parent, tag.getText());
    }

    /** text on a line of its own. */
    public static String wrap(String text) {
        return "\n" + (text == null ? "" : text);
    }

    public static String compose(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }
}
