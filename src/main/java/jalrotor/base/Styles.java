/*
 * Table colours, sizes and offsets shared by the account tabs, read from the theme when the class
 * loads, plus a cache of fonts one point smaller than a given base.
 */
package jalrotor.base;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import jtable.basic.HeaderBorder;

import obtator.veldaren.plaf.ThemeColors;

public class Styles {
    /**
     * These two fields are not final, but DEFAULT_COLOR copies the background once at load time,
     * so a later reassignment does not change DEFAULT_COLOR.
     */
    public static Color BACKGROUND_COLOR = ThemeColors.tableColors().getBackground();
    public static Color FOREGROUND_COLOR = ThemeColors.tableColors().getForeground();

    public static final Color DEFAULT_COLOR = BACKGROUND_COLOR;
    public static final Color GRID_COLOR = ThemeColors.tableColors().getGridColor();
    public static final Color BORDER_COLOR = ThemeColors.tableColors().getBorderColor();

    public static final HeaderBorder HEADER_BORDER = new HeaderBorder(
            ThemeColors.headerColors().getLineColor(), 1);

    public static final float SMALL_SIZE = 7f;
    public static final float LARGE_SIZE = 9f;
    public static final int TITLE_SIZE = 11;
    public static final int SPACING = 8;
    /**
     * BasePanel.layoutComponents uses this as the button bar offset.
     */
    public static final Point OFFSET = new Point(-10, -2);

    private static Map derivedFonts = new HashMap();

    /**
     * Each derived font is cached by its base font. A 12-point base yields an 11-point font,
     * created once and reused afterwards. A null base returns null.
     */
    public static Font getSmallFont(Font base) {
        if (base == null) return null;
        Font result = (Font) derivedFonts.get(base);
        if (result == null) {
            result = base.deriveFont(base.getSize() - 1f);
            derivedFonts.put(base, result);
        }
        return result;
    }
}
