/*
 * Colors for the penny tables. colorFor maps a PriceChange to green for up, orange for down and
 * yellow otherwise. paintRow picks a row's background from an array of two colors by row parity.
 */
package renretec;

import java.awt.Color;

import javax.swing.JLabel;

import jtable.basic.RowConverter;

import jutils.RendererColors;

public class PennyColors {

    public static final Color
            HIGHLIGHT = Color.YELLOW,
            UP_COLOR = new Color(0, 240, 0),
            DOWN_COLOR = new Color(255, 141, 51);

    private static final Color 
            BLACK_TINT = new Color(2, 2, 2),
            DARK = Color.DARK_GRAY,
            ROW_BACKGROUND = new Color(239, 238, 210);

    private static final int EVEN_ROW = 0, ODD_ROW = 1;
    public static final Color[] ROW_COLORS = {BLACK_TINT, DARK};
    public static final Color[] ROW_BACKGROUND_COLORS = {ROW_BACKGROUND, ROW_BACKGROUND};

    public static Color colorFor(PriceChange chg) {
        return chg == PriceChange.DOWN ? DOWN_COLOR : chg == PriceChange.UP ? UP_COLOR : HIGHLIGHT;
    }

    public static void paintRow(JLabel comp, Object model, RowConverter converter, Color[] colors, boolean background) {
        int row = converter.rowOf(model);
        // Even rows map to ODD_ROW and so get colors[0], while odd rows get colors[1]. With
        // ROW_COLORS, row 0 gets BLACK_TINT and row 1 gets DARK.
        int index = row%2 == 0 ? ODD_ROW : EVEN_ROW;
        Color color = index == EVEN_ROW ? colors[1] : colors[0];
        // When background is true, the parity color goes through the selection-color mapping
        // instead of being set directly.
        if (!background) comp.setBackground(color);
        else comp.setBackground(RendererColors.selectionColor(color));
    }
}
