package jutils;

import java.awt.Color;

/**
 * Color helpers of the text renderers (see ColorUtils).
 */
public class RendererColors extends ColorUtils {

    protected RendererColors() {
    }

    public static String toHtml(Color c) {
        return toHex(c);
    }

    public static Color selectionColor(Color c) {
        return selectionColorFor(c);
    }
}
