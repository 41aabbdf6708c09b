package obtator.veldaren.plaf;

import java.awt.Font;

/**
 * How a titled border draws its title.
 */
public enum TitleStyle {
    DEFAULT(Font.PLAIN),
    HEADER(Font.BOLD);

    private final int fontStyle;

    TitleStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public int getFontStyle() {
        return fontStyle;
    }
}
