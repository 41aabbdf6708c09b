/*
 * Thin wrappers that turn disabled, dimmed and HTML color requests into ColorUtils blending and
 * hex formatting.
 */
package jutils;

import java.awt.Color;

/**
 * Colors of disabled and dimmed rows (see ColorUtils).
 */
public final class ColorUtil extends ColorUtils {
    public static final Color DISABLED_FOREGROUND = Colors.DISABLED_FOREGROUND;

    private ColorUtil() {
    }

    public static Color toDisabled(Color c) {
        // Mixes halfway toward lightGray, so black (0,0,0) becomes (96,96,96).
        return blend(c, Color.lightGray, 0.5f);
    }

    public static Color toDimmed(Color c) {
        return dim(c);
    }

    public static String toHtmlColor(Color c) {
        return toHex(c);
    }
}
