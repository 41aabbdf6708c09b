/*
 * Answers color and font queries for components. An instance built with a component kind first
 * looks up "kind.key" in UIManager and falls back to the current pallet from ThemeManager. The
 * shared instance has no kind, so it always answers from the pallet. Several getters skip
 * UIManager and read the pallet directly.
 */
package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

/**
 * The colors and fonts of the current theme as the components ask for them: from the look and
 * feel defaults, else from the pallet of the current theme. ColorScheme, PlafTheme, PlafColors,
 * UiStyles and the LookAndFeel* classes are this class under the names their callers use.
 */
public class ThemeColors {
    /**
     * The shared instance with no component kind; getInstance returns it, and PlafColors and
     * PlafTheme hand it out.
     */
    private static final ThemeColors INSTANCE = new ThemeColors(null);

    private final String component;

    protected ThemeColors(String component) {
        this.component = component;
    }

    public static ThemeColors getInstance() {
        return INSTANCE;
    }

    /** The colors of one component kind ("Label", "Table"...). */
    public static ThemeColors forComponent(String component) {
        // Returns a new instance on each call; an instance holds only the kind string.
        return new ThemeColors(component);
    }

    public static ThemeColors tableColors() {
        return forComponent("Table");
    }

    public static ThemeColors headerColors() {
        return forComponent("TableHeader");
    }

    /**
     * The pallet is asked for on every getter call, so a palette switch shows without new
     * instances.
     */
    protected static Pallet pallet() {
        return ThemeManager.getInstance().getPalette();
    }

    private Color color(String key, Color fallback) {
        // For example, kind "Table" and key "gridColor" look up "Table.gridColor"; a null kind or
        // a missing key yields the fallback.
        Color c = component == null ? null : UIManager.getColor(component + "." + key);
        return c != null ? c : fallback;
    }

    /**
     * The pallet fallback is computed before the lookup, so the pallet is read even when UIManager
     * has the value.
     */
    public Color getBackground() { return color("background", pallet().getBackground()); }
    public Color getBackgroundColor() { return getBackground(); }
    public Color getForeground() { return color("foreground", pallet().getForeground()); }
    public Color getPrimaryColor() { return getForeground(); }
    public Color getSecondaryColor() { return color("disabledForeground", pallet().getDisabledForeground()); }
    public Color getHighlight() { return pallet().getSelectionBackground(); }
    public Color getHighlightColor() { return getHighlight(); }
    public Color getTitleColor() { return pallet().getAccent(); }
    public Color getLineColor() { return pallet().getSeparatorColor(); }
    public Color getBorderColor() { return pallet().getDarker(); }
    public Color getGridColor() { return color("gridColor", pallet().getSeparatorColor()); }
    public Color getTextColor() { return pallet().getTextForeground(); }
    public Color getFieldBackground() { return pallet().getTextBackground(); }
    public Color getToolbarBackground() { return color("background", pallet().getLighter()); }
    public Color getActiveTabColor() { return pallet().getContentBackground(); }
    public Color getInactiveTabColor() { return pallet().getDarker(); }
    public Color foreground() { return getForeground(); }
    public Color textBackground() { return getFieldBackground(); }
    public Color infoBackground() { return color("infoBackground", pallet().getLightest()); }
    public Font getDefaultFont() { return pallet().getFont(); }
    public Font getTitleFont() { return pallet().getBoldFont(); }
}
