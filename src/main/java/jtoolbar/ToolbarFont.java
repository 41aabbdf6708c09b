/*
 * Holds a font name and point size for the toolbar and turns them into a plain-style AWT font.
 */
package jtoolbar;

import java.awt.Font;

/**
 * A font choice for the toolbar.
 */
public class ToolbarFont {

    public static final ToolbarFont DEFAULT = new ToolbarFont("Dialog", 10);

    private final String name;
    private final int size;

    public ToolbarFont(String name, int size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    /**
     * A new Font on each call, always plain style.
     */
    public Font toFont() {
        return new Font(name, Font.PLAIN, size);
    }
}
