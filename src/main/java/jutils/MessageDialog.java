package jutils;

import java.awt.Component;

import trader.common.tag.FieldTag;

/**
 * Shows the text of a tag in a message box.
 */
public final class MessageDialog {

    private MessageDialog() {
    }

    public static void show(Component parent, FieldTag tag) {
        Log.showMessage(parent, tag.getText());
    }
}
