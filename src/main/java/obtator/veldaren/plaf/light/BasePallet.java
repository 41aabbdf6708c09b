/*
 * Derives a full theme's colors from a few base values. Most panel shades blend the background
 * toward white or black. Selection and disabled colors blend two base colors. The dark flag flips
 * the direction of the separator and disabled-background shades. Each derived getter makes a new
 * Color on every call, while the two fonts are made once per pallet.
 */
package obtator.veldaren.plaf.light;

import java.awt.Color;
import java.awt.Font;

import obtator.veldaren.plaf.Pallet;

/**
 * A pallet built from a background, a foreground, an accent and whether the theme is dark; the
 * other shades are derived from them.
 */
abstract class BasePallet implements Pallet {
    private final String name;
    private final Color background;
    private final Color foreground;
    private final Color content;
    private final Color accent;
    private final boolean dark;
    private final Font font = new Font("Dialog", Font.PLAIN, 12);
    private final Font boldFont = font.deriveFont(Font.BOLD);

    BasePallet(String name, Color background, Color foreground, Color content, Color accent, boolean dark) {
        this.name = name;
        this.background = background;
        this.foreground = foreground;
        this.content = content;
        this.accent = accent;
        this.dark = dark;
    }

    /**
     * Blends each RGB channel linearly and rounds: f of 0 gives a, and f of 1 gives b. For
     * example, (212,208,200) toward white at 0.3 gives (225,222,217). The result is always opaque.
     */
    private static Color mix(Color a, Color b, double f) {
        return new Color((int) Math.round(a.getRed() * (1 - f) + b.getRed() * f),
            (int) Math.round(a.getGreen() * (1 - f) + b.getGreen() * f),
            (int) Math.round(a.getBlue() * (1 - f) + b.getBlue() * f));
    }

    private Color toward(boolean lighter, double f) {
        return mix(background, lighter ? Color.white : Color.black, f);
    }

    public String getName() { return name; }
    public Color getBackground() { return background; }
    public Color getForeground() { return foreground; }
    public Color getContentBackground() { return content; }
    public Color getFocusColor() { return accent; }
    public Color getAccent() { return accent; }
    /**
     * With dark true the separator is lighter than the background; otherwise it is darker.
     */
    public Color getSeparatorColor() { return toward(dark, 0.3); }
    public Color getLightest() { return toward(true, 0.6); }
    public Color getLighter() { return toward(true, 0.3); }
    public Color getDarker() { return toward(false, 0.2); }
    public Color getDarkest() { return toward(false, 0.45); }
    /**
     * The result is 65% accent and 35% content background.
     */
    public Color getSelectionBackground() { return mix(accent, content, 0.35); }
    public Color getSelectionForeground() { return dark ? Color.white : Color.black; }
    public Color getTabLight() { return toward(true, 0.15); }
    public Color getTextForeground() { return foreground; }
    public Color getTextBackground() { return content; }
    public Color getDisabledForeground() { return mix(foreground, background, 0.55); }
    /**
     * The !dark flag moves a dark background 8% toward black and a light one 8% toward white.
     */
    public Color getDisabledBackground() { return toward(!dark, 0.08); }
    public Color getTextDisabledForeground() { return mix(foreground, content, 0.55); }
    public Color getTextDisabledBackground() { return mix(content, background, 0.5); }
    public Color getUnselectedTitleForeground() { return mix(foreground, background, 0.35); }
    public Font getFont() { return font; }
    public Font getBoldFont() { return boldFont; }
}
