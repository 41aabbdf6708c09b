/*
 * Paints rounded rings inside a component while it has focus, in the theme's accent colour, or
 * blue when there is no theme or no accent; an unfocused component gets nothing.
 */
package veldaren.effect;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import obtator.veldaren.plaf.ThemeManager;

/**
 * Focus highlight: rounded rings in the theme's accent colour around a focused component.
 */
public class FocusEffect implements Effect {
    private final ThemeManager theme;
    private final int width;
    private final int rings;
    private final int insetX;
    private final int insetY;
    private final int arcW;
    private final int arcH;

    public FocusEffect(ThemeManager theme, int width, int rings, int insetX, int insetY, int arcW, int arcH) {
        this.theme = theme;
        this.width = width;
        this.rings = rings;
        this.insetX = insetX;
        this.insetY = insetY;
        this.arcW = arcW;
        this.arcH = arcH;
    }

    public void paint(Component c, Graphics g) {
        if (!c.hasFocus()) {
            return;
        }
        Color accent = theme == null ? null : theme.getAccentColor();
        g.setColor(accent != null ? accent : Color.blue);
        for (int i = 0; i < rings; i++) {
            int d = i * width;
            // Ring i moves in i*width on every side, so its size shrinks by twice that; e.g. a
            // 100x40 component with insets 2 and width 3 gives ring 1 at (5,5), 89x29.
            g.drawRoundRect(insetX + d, insetY + d, c.getWidth() - 1 - 2 * (insetX + d), c.getHeight() - 1 - 2 * (insetY + d), arcW, arcH);
        }
    }
}
