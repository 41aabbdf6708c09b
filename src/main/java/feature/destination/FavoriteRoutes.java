package feature.destination;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import veldaren.table.RouteNode;

/**
 * The routes the user marked as favourites (kept in the settings), and how the route lists show
 * them: a star icon on the selected row and a tinted background for favourite entries.
 */
public class FavoriteRoutes {
    public static final Color FAVORITE_COLOR = new Color(255, 250, 205);
    public static final int INDENT = 4;
    public static final int EXTRA_WIDTH = 16;
    public static final Icon FAVORITE_ICON = new StarIcon(true);
    public static final Icon NON_FAVORITE_ICON = new StarIcon(false);

    private final List paths = new ArrayList();

    /** @return true when the node may be marked: a real, selectable route in a browser that allows favourites */
    public static boolean canFavorite(RouteNode node, Object owner) {
        if (node == null || !node.isSelectable() || node.isFavoriteEntry()) {
            return false;
        }
        if (node instanceof DestinationRoute && ((DestinationRoute) node).isSpecial()) {
            return false;
        }
        return !(owner instanceof RouteBrowser) || ((RouteBrowser) owner).isFavoritesEnabled();
    }

    public boolean isFavorite(RouteNode node) {
        return node != null && paths.contains(node.getPath());
    }

    public void setFavorite(RouteNode node, boolean favorite) {
        if (node == null) {
            return;
        }
        paths.remove(node.getPath());
        if (favorite) {
            paths.add(node.getPath());
        }
        node.setFavorite(favorite);
    }

    public void toggle(RouteNode node) {
        setFavorite(node, !isFavorite(node));
    }

    public List getPaths() {
        return new ArrayList(paths);
    }

    /** A small star, filled for favourites. */
    static class StarIcon implements Icon {
        private final boolean filled;

        StarIcon(boolean filled) {
            this.filled = filled;
        }

        public int getIconWidth() {
            return 12;
        }

        public int getIconHeight() {
            return 12;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            int[] xs = new int[10];
            int[] ys = new int[10];
            for (int i = 0; i < 10; i++) {
                double r = (i % 2 == 0) ? 6 : 2.5;
                double a = Math.PI / 2 + i * Math.PI / 5;
                xs[i] = x + 6 + (int) Math.round(r * Math.cos(a));
                ys[i] = y + 6 - (int) Math.round(r * Math.sin(a));
            }
            g.setColor(filled ? new Color(230, 180, 0) : Color.GRAY);
            if (filled) {
                g.fillPolygon(xs, ys, 10);
            } else {
                g.drawPolygon(xs, ys, 10);
            }
        }
    }
}
