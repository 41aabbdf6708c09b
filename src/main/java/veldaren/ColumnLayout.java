/*
 * Places a container's children in reading order into a grid with a fixed column count: child i
 * goes to column i % columns and row i / columns. Column widths and row heights are the largest
 * preferred sizes in each, with a 5-pixel gap between columns and rows, and the minimum size
 * equals the preferred size. Children are not tracked; every call recomputes the grid from
 * getComponents.
 */
package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out components row by row in a fixed number of columns; each column is as wide as its
 * widest component (or, when stretching, the last column takes the remaining width).
 */
public class ColumnLayout implements LayoutManager {
    private static final int GAP = 5;

    private final int columns;
    private final boolean stretchLast;

    public ColumnLayout(int columns) {
        this(columns, false);
    }

    public ColumnLayout(int columns, boolean stretchLast) {
        // A count below one becomes one, so the modulo and division below never divide by zero.
        this.columns = Math.max(1, columns);
        this.stretchLast = stretchLast;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    private int[] widths(Container parent) {
        int[] w = new int[columns];
        Component[] cs = parent.getComponents();
        for (int i = 0; i < cs.length; i++) {
            w[i % columns] = Math.max(w[i % columns], cs[i].getPreferredSize().width);
        }
        return w;
    }

    private int[] heights(Container parent) {
        Component[] cs = parent.getComponents();
        // Rounding up counts a partly filled last row: 7 children in 3 columns give 3 rows.
        int rows = (cs.length + columns - 1) / columns;
        int[] h = new int[rows];
        for (int i = 0; i < cs.length; i++) {
            h[i / columns] = Math.max(h[i / columns], cs[i].getPreferredSize().height);
        }
        return h;
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int w = 0, h = 0;
        for (int x : widths(parent)) {
            w += x;
        }
        for (int y : heights(parent)) {
            h += y;
        }
        w += GAP * (columns - 1) + in.left + in.right;
        // An empty container has no rows, so max keeps the row-gap count from going negative.
        h += GAP * Math.max(0, heights(parent).length - 1) + in.top + in.bottom;
        return new Dimension(w, h);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int[] w = widths(parent);
        int[] h = heights(parent);
        if (stretchLast) {
            int used = in.left + in.right + GAP * (columns - 1);
            for (int i = 0; i < columns - 1; i++) {
                used += w[i];
            }
            // The last column takes the width the container has left after the other columns, gaps
            // and insets, but never drops below its preferred width: with widths 50 and 80 in a
            // 300-pixel container without insets, used is 55 and the last column becomes 245.
            w[columns - 1] = Math.max(w[columns - 1], parent.getWidth() - used);
        }
        Component[] cs = parent.getComponents();
        int y = in.top;
        for (int r = 0; r < h.length; r++) {
            int x = in.left;
            for (int c = 0; c < columns; c++) {
                int i = r * columns + c;
                // The last row may be short, so placement stops after the final child.
                if (i >= cs.length) {
                    break;
                }
                cs[i].setBounds(x, y, w[c], h[r]);
                x += w[c] + GAP;
            }
            y += h[r] + GAP;
        }
    }
}
