package jutils;

import java.awt.Color;

/**
 * Color arithmetic: blending, scaling, contrast and HTML forms.
 */
public class ColorUtils {

    protected ColorUtils() {
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    /** c2 laid over c1 with c2's alpha (opaque c2 gives c2). */
    public static Color blend(Color c1, Color c2) {
        double a = c2.getAlpha() / 255.0;
        return new Color(clamp(c1.getRed() * (1 - a) + c2.getRed() * a),
            clamp(c1.getGreen() * (1 - a) + c2.getGreen() * a),
            clamp(c1.getBlue() * (1 - a) + c2.getBlue() * a));
    }

    /** c1 and c2 mixed, fraction f of c2: 0 gives c1, 1 gives c2. */
    public static Color blend(Color c1, Color c2, float f) {
        return new Color(clamp(c2.getRed() * f + c1.getRed() * (1 - f)),
            clamp(c2.getGreen() * f + c1.getGreen() * (1 - f)),
            clamp(c2.getBlue() * f + c1.getBlue() * (1 - f)));
    }

    /** Each component multiplied by factor. */
    public static Color scale(Color c, float factor) {
        return new Color(clamp(c.getRed() * factor), clamp(c.getGreen() * factor), clamp(c.getBlue() * factor), c.getAlpha());
    }

    public static Color shade(Color c, float factor) {
        return scale(c, factor);
    }

    /** Adds add to each component, then scales toward white by percent. */
    public static Color brighten(Color c, int add, int percent) {
        double p = percent / 100.0;
        return new Color(clamp(c.getRed() + add + (255 - c.getRed()) * p),
            clamp(c.getGreen() + add + (255 - c.getGreen()) * p),
            clamp(c.getBlue() + add + (255 - c.getBlue()) * p));
    }

    public static Color dim(Color c) {
        return blend(c, Color.gray, 0.5f);
    }

    private static boolean isDark(Color c) {
        return (c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114) / 1000 < 128;
    }

    /** Black or white, whichever reads on background c. */
    public static Color contrastOf(Color c) {
        return c == null || !isDark(c) ? Color.black : Color.white;
    }

    public static Color contrastingColor(Color c) {
        return contrastOf(c);
    }

    /** A selection color that stands out from background c. */
    public static Color selectionColorFor(Color c) {
        return isDark(c) ? new Color(62, 142, 208) : new Color(184, 207, 229);
    }

    /** "#rrggbb". */
    public static String toHex(Color c) {
        return c == null ? "#000000" : String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
    }
}
