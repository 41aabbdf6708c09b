package jutils;

import java.awt.Component;

import trader.common.tag.FieldTag;

/**
 * Shows the text of a tag as a warning.
 */
public final class Warnings {

    private Warnings() {
    }

    public static void show(Component parent, FieldTag tag) {
        Log.showWarning(parent, tag.getText());
    }
}
