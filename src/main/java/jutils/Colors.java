/*
 * Shared color constants for buy and sell, row stripes, highlights and positive or negative
 * values. Several constants are assigned from others, so they hold the same Color object.
 * highlight() tints any color with a translucent yellow through ColorUtils.blend.
 */
package jutils;

import java.awt.Color;

/**
 * The fixed colors of the client: buy blue, sell red, row stripes, highlights.
 */
public class Colors {
    public static final Color BUY = new Color(0, 80, 200);
    public static final Color SELL = new Color(200, 0, 0);
    public static final Color UPTICK_BG_DEFAULT = new Color(0, 140, 0);
    /**
     * Holds the same object as UPTICK_BG_DEFAULT, so the two always compare equal, even by
     * identity.
     */
    public static final Color UPTICK_BG = UPTICK_BG_DEFAULT;
    public static final Color ROW_BACKGROUND = new Color(240, 240, 240);
    public static final Color BLACK_BG = new Color(20, 20, 20);
    /**
     * ColorUtil republishes this value as its own DISABLED_FOREGROUND.
     */
    public static final Color DISABLED_FOREGROUND = Color.gray;
    public static final Color HIGHLIGHT_BACKGROUND = new Color(255, 255, 175);
    public static final Color HIGHLIGHT_FOREGROUND = Color.black;
    public static final Color HIGHLIGHT = HIGHLIGHT_BACKGROUND;
    public static final Color NORMAL = Color.white;
    public static final Color ALERT_TEXT_COLOR = new Color(180, 0, 0);
    public static final Color MESSAGE_TEXT = new Color(0, 0, 160);
    public static final Color CURRENT = new Color(200, 220, 255);
    public static final Color INCLUDED = new Color(220, 255, 220);
    public static final Color CURRENT_INCLUDED = new Color(200, 240, 230);
    public static final Color EVEN_ROW = Color.white;
    public static final Color ODD_ROW = new Color(245, 245, 245);
    public static final Color POSITIVE = new Color(0, 140, 0);
    public static final Color NEGATIVE = new Color(200, 0, 0);

    protected Colors() {
    }

    /** c with the highlight yellow laid over it. */
    public static Color highlight(Color c) {
        // Alpha 90 weights the yellow by 90/255, so white becomes (255,255,165). The result is
        // opaque whatever the alpha of c.
        return ColorUtils.blend(c, new Color(255, 255, 0, 90));
    }
}
