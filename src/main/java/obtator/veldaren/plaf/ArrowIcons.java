/*
 * Makes small triangular arrow icons: forDirection returns an Icon that rebuilds its triangle from
 * the captured direction on every paint and fills it in the label foreground color.
 */
package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A small filled triangle pointing in a SwingConstants direction (1 north, 3 east, 5 south, 7
 * west).
 */
public final class ArrowIcons {

    private ArrowIcons() {
    }

    /**
     * Each call returns a new icon, and its direction stays fixed for the icon's life.
     */
    public static Icon forDirection(final int direction) {
        return new Icon() {
            public int getIconWidth() {
                return 9;
            }

            public int getIconHeight() {
                return 9;
            }

            public void paintIcon(Component c, Graphics g, int x, int y) {
                Polygon p = new Polygon();
                // The corners stay inside the 9-by-9 box. For EAST at x=0, y=0 they are (2,0),
                // (2,8) and (7,4), which gives a tip pointing right.
                switch (direction) {
                case SwingConstants.NORTH:
                    p.addPoint(x, y + 7); p.addPoint(x + 8, y + 7); p.addPoint(x + 4, y + 2);
                    break;
                case SwingConstants.EAST:
                    p.addPoint(x + 2, y); p.addPoint(x + 2, y + 8); p.addPoint(x + 7, y + 4);
                    break;
                case SwingConstants.WEST:
                    p.addPoint(x + 7, y); p.addPoint(x + 7, y + 8); p.addPoint(x + 2, y + 4);
                    break;
                // SOUTH and any other unlisted value land here and draw a downward tip.
                default:
                    p.addPoint(x, y + 2); p.addPoint(x + 8, y + 2); p.addPoint(x + 4, y + 7);
                }
                // The color is read at paint time, so a palette switch shows without new icons; a
                // null color falls back to black.
                Color fg = UIManager.getColor("Label.foreground");
                g.setColor(fg == null ? Color.black : fg);
                g.fillPolygon(p);
            }
        };
    }
}
