/*
 * Places components in row-major order: component i goes to row i / columns and column i %
 * columns. columnWidths and rowHeights take the largest preferred size of the visible components
 * in each column and row. computeWidth and computeHeight add gaps and insets to these for the
 * preferred size, and layoutContainer places each cell from the same arrays, optionally widening
 * the last column. A row whose components are all hidden has height 0 and is skipped along with
 * its gap.
 */
package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays out a form's components in rows of a fixed number of columns (three by default: label,
 * field, button), with a gap between columns and a gap between rows. Each column is as wide as
 * its widest component; a column can get extra spacing before it, and the last column can take
 * the spare width.
 */
public class GapLayout implements LayoutManager {
    private final int gap;
    private int columns = 3;
    private int rowGap;
    private boolean stretchLast;
    private final Map<Integer, Integer> columnSpacing = new HashMap<Integer, Integer>();

    public GapLayout(int gap) {
        this.gap = gap;
        this.rowGap = gap;
    }

    public GapLayout(int gap, int columns) {
        this(gap);
        setColumns(columns);
    }

    public void setColumns(int columns) {
        // Keeps at least one column, so the division and modulo by columns below never divide by
        // zero.
        this.columns = Math.max(1, columns);
    }

    public int getColumns() {
        return columns;
    }

    public void setRowGap(int rowGap) {
        this.rowGap = rowGap;
    }

    /** Extra space before the given column (added to the gap). */
    public void setColumnSpacing(int column, int spacing) {
        columnSpacing.put(Integer.valueOf(column), Integer.valueOf(spacing));
    }

    public void setStretchLast(boolean stretchLast) {
        this.stretchLast = stretchLast;
    }

    /**
     * The first column has no space before it; later ones get the gap plus any spacing set for
     * them, so gap 4 and spacing 6 give 10.
     */
    private int spaceBefore(int column) {
        if (column == 0) {
            return 0;
        }
        Integer extra = columnSpacing.get(Integer.valueOf(column));
        return gap + (extra == null ? 0 : extra.intValue());
    }

    protected int[] columnWidths(Container target) {
        int[] w = new int[columns];
        Component[] cs = target.getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (cs[i].isVisible()) {
                w[i % columns] = Math.max(w[i % columns], cs[i].getPreferredSize().width);
            }
        }
        return w;
    }

    protected int[] rowHeights(Container target) {
        Component[] cs = target.getComponents();
        // Rounds up, so 7 components in 3 columns give 3 rows, the last holding one component.
        int[] h = new int[(cs.length + columns - 1) / columns];
        for (int i = 0; i < cs.length; i++) {
            if (cs[i].isVisible()) {
                h[i / columns] = Math.max(h[i / columns], cs[i].getPreferredSize().height);
            }
        }
        return h;
    }

    /**
     * The width the target needs: its columns, gaps and insets, at least the given width.
     */
    protected int computeWidth(Container target, int width) {
        Insets in = target.getInsets();
        int w = in.left + in.right;
        int[] cw = columnWidths(target);
        for (int c = 0; c < cw.length; c++) {
            w += spaceBefore(c) + cw[c];
        }
        return Math.max(width, w);
    }

    protected int computeHeight(Container target) {
        Insets in = target.getInsets();
        int h = in.top + in.bottom;
        int[] rh = rowHeights(target);
        int shown = 0;
        for (int r = 0; r < rh.length; r++) {
            if (rh[r] > 0) {
                h += rh[r];
                shown++;
            }
        }
        // Only rows with a visible component count, and gaps go only between them: three shown
        // rows of 20 with rowGap 5 give 70 plus the insets.
        return h + rowGap * Math.max(0, shown - 1);
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return new Dimension(computeWidth(parent, 0), computeHeight(parent));
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int[] w = columnWidths(parent);
        int[] h = rowHeights(parent);
        if (stretchLast) {
            int used = in.left + in.right;
            for (int c = 0; c < columns; c++) {
                // Sums the insets, every space before a column and the widths of all columns but
                // the last; the last column then gets what remains of the parent's width, never
                // less than its preferred width.
                used += spaceBefore(c) + (c < columns - 1 ? w[c] : 0);
            }
            w[columns - 1] = Math.max(w[columns - 1], parent.getWidth() - used);
        }
        Component[] cs = parent.getComponents();
        int y = in.top;
        for (int r = 0; r < h.length; r++) {
            if (h[r] == 0) {
                continue;
            }
            int x = in.left;
            for (int c = 0; c < columns; c++) {
                int i = r * columns + c;
                // The last row may be only partly filled.
                if (i >= cs.length) {
                    break;
                }
                x += spaceBefore(c);
                // Hidden components still get the bounds of their cell, so the grid position of
                // every later component stays the same.
                cs[i].setBounds(x, y, w[c], h[r]);
                x += w[c];
            }
            y += h[r] + rowGap;
        }
    }
}
