package obtator.veldaren.plaf;

import java.awt.Font;

/**
 * How a header border draws its title: a section title is bold with a line after it.
 */
public enum HeaderStyle {
    SECTION(Font.BOLD, true),
    PLAIN(Font.PLAIN, false);

    private final int fontStyle;
    private final boolean line;

    HeaderStyle(int fontStyle, boolean line) {
        this.fontStyle = fontStyle;
        this.line = line;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public boolean hasLine() {
        return line;
    }
}
