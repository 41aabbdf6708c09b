package trader.configuration.gui;

import java.awt.Color;

/**
 * Makes the message rows of the confirmation windows.
 */
public final class RowFactory {

    private RowFactory() {
    }

    /** A row showing the message over a gradient ending in the given colour. */
    public static HighlightRow createInfoRow(String message, Color color) {
        return new HighlightRow(message, color);
    }
}
