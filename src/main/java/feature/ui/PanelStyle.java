/*
 * Holds a fixed pair of header colours, background and foreground, set once by the constructor and
 * read back through getters; either may be null, as both are in the shared DEFAULT.
 */
package feature.ui;

import java.awt.Color;

/**
 * Colours of a collapsible panel's header.
 */
public class PanelStyle {

    public static final PanelStyle DEFAULT = new PanelStyle(null, null);

    private final Color headerBackground;
    private final Color headerForeground;

    public PanelStyle(Color headerBackground, Color headerForeground) {
        this.headerBackground = headerBackground;
        this.headerForeground = headerForeground;
    }

    public Color getHeaderBackground() {
        return headerBackground;
    }

    public Color getHeaderForeground() {
        return headerForeground;
    }
}
