package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * The WrapLayout class arranges components in a left-to-right flow,
 * much like <code>FlowLayout</code>. The difference is that the
 * <code>WrapLayout</code> makes as many columns as fit and then wraps
 * the components horizontally if their <code>Container</code> is too
 * narrow.
 */
public class WrapLayout implements LayoutManager {

    /** The horizontal gap. */
    private final int hgap;

    /** The vertical gap. */
    private final int vgap;

    /**
     * Neccesary for the <code>LayoutManager</code> interface.
     * 
     * @param c
     *            the container
     * @return the dimensions
     */
    public Dimension minimumLayoutSize(final Container c) {
        // Only the width is derived; the minimum height is always 0, so this never limits the
        // container vertically.
        final int n = c.getComponentCount();
        // with a single component or none only the gaps count
        final int w = n > 1 ? c.getComponent(0).getPreferredSize().width : this.hgap * 2;
        return new Dimension(w, 0);
    }

    /**
     * Computes a <code>Dimension</code> for the components.
     * 
     * @param c
     *            the container
     * @return the computed dimensions
     */
    public Dimension preferredLayoutSize(final Container c) {
        // The preferred size is bounded by the parent's width, not this container's own. With no
        // parent the width is 0, so no cell with a positive width fits and the result is 0 x 0.
        final Container parent = c.getParent();
        final int W = parent == null ? 0 : parent.getSize().width;
        final Component[] comps = c.getComponents();
        final int[] columnWidths = fitColumns(comps, W);
        final int[] rowHeights = computeRowHeights(comps, columnWidths.length);
        return new Dimension(sum(columnWidths), sum(rowHeights));
    }

    /**
     * Computes the height of each row of components.
     * 
     * @param comps
     *            the components
     * @param columns
     *            the number of columns
     * @return an array containing the heights of each row
     */
    private int[] computeRowHeights(final Component[] comps, final int columns) {
        // Counts only visible components. For example, 7 components in 3 columns give 3
        // rows. Zero columns give no rows, which keeps the loop below from dividing by zero.
        int visible = 0;
        for (final Component comp : comps) {
            if (comp.isVisible()) {
                visible++;
            }
        }
        final int rows = columns == 0 ? 0 : (int) Math.ceil((double) visible
                / (double) columns);
        final int[] heights = new int[rows];
        if (heights.length == 0) {
            return heights;
        }
        for (int i = 0, v = 0; i < comps.length; i++) {
            if (!comps[i].isVisible()) {
                continue;
            }
            // Visible component v belongs to row v / columns. Each row is as tall as its tallest
            // member plus vgap above and below.
            final int r = v / columns;
            v++;
            heights[r] = Math.max(heights[r], comps[i].getPreferredSize().height + this.vgap * 2);
        }
        return heights;
    }

    /**
     * Constructor that allows you to specify the horizontal and vertical gap between components.
     * 
     * @param hgap
     *            the horizontal gap in pixels
     * @param vgap
     *            the vertical gap in pixels
     */
    public WrapLayout(final int hgap, final int vgap) {
        this.hgap = hgap;
        this.vgap = vgap;
    }

    /**
     * Necessary for the <code>LayoutManager</code> interface, but doesn't do anything.
     * 
     * @param comp
     *            the component
     */
    public void removeLayoutComponent(final Component comp) {
        // do nothing
    }

    /**
     * Necessary for the <code>LayoutManager</code> interface, but doesn't do anything.
     * 
     * @param name
     *            the name
     * @param comp
     *            the component
     */
    public void addLayoutComponent(final String name, final Component comp) {
        // do nothing
    }

    /**
     * Arranges the components of the container.
     * 
     * @param c
     *            the container.
     */
    public void layoutContainer(final Container c) {
        // Unlike preferredLayoutSize, this fits the columns to the container's own width.
        final Rectangle b = c.getBounds();
        final Component[] comps = c.getComponents();
        final int[] columnWidths = fitColumns(comps, b.width);
        final int[] rowHeights = computeRowHeights(comps, columnWidths.length);
        layoutComponents(c, columnWidths, rowHeights);
    }

    /**
     * Fits columns so that the element column widths fit inside the parent container.
     * 
     * @param c
     *            the components
     * @param containerWidth
     *            the width of the parent container.
     * @return an integer array with the width of every column
     */
    private int[] fitColumns(final Component[] c, final int containerWidth) {
        // initialize how many columns fit inside the container
        int nCols = 0;
        // Adds up the cell widths of the visible components in order until the total passes the
        // width. The count reached is an upper bound on the number of columns.
        for (int w = 0, i = 0, n = c.length; i < n; i++) {
            final Component component = c[i];
            if (component.isVisible()) {
                w += preferredCellWidth(component);
                if (w <= containerWidth) {
                    nCols++;
                } else {
                    break;
                }
            }
        }
        int[] columnWidths = new int[0];
        // Tries fewer columns, starting from that bound. Column widths come from the widest member
        // of each column over all rows, so a count can still overflow. The first total strictly
        // below the width wins. If none fits, one column is kept. If no component fit at all, the
        // array stays empty.
        for (int r = nCols; r > 0; r--) {
            columnWidths = computeColumnWidths(c, r);
            if (sum(columnWidths) < containerWidth) {
                break;
            }
        }
        return columnWidths;
    }

    /**
     * Arranges the components for the layout.
     * 
     * @param container
     *            the container
     * @param columnWidths
     *            the width of every column
     * @param rowHeights
     *            the height of every row
     */
    private void layoutComponents(final Container container, final int[] columnWidths,
            final int[] rowHeights) {
        // columnWidths and rowHeights must come from the same component list. Visible components
        // fill the cells row by row.
        int nCols = columnWidths.length;
        if (nCols == 0) {
            return;
        }

        int column = 0;
        int row = 0;
        int x = 0;
        int y = 0;
        final int dx2 = this.hgap * 2;
        final int dy2 = this.vgap * 2;
        final Component[] components = container.getComponents();
        for (final Component component : components) {
            if (component.isVisible()) {
                // Each row starts hgap in from the left and vgap down, inside the first cell.
                if (column == 0) {
                    x += this.hgap;
                    y += this.vgap;
                }
                component.setBounds(x, y, columnWidths[column] - dx2, rowHeights[row] - dy2);
                // With hgap 5 and a column width of 100, the component is 90 wide. The next one
                // starts 95 further on, which leaves a gap of 5.
                x += columnWidths[column] - this.hgap;
                column++;
                if (column == nCols) {
                    column = 0;
                    x = 0;
                    // Together with the vgap added at the start of the next row, this moves y down
                    // by exactly the row height.
                    y += rowHeights[row] - this.vgap;
                    row++;
                }
            }
        }
    }

    /**
     * Determines the width of each column.
     * 
     * @param c
     *            the components
     * @param cols
     *            the number of columns
     * @return an array with the width of every column.
     */
    private int[] computeColumnWidths(final Component[] c, final int cols) {
        int col = 0;
        final int[] columnWidths = new int[cols];
        // With zero columns, indexing the array below would fail on the first visible component.
        if (cols == 0) {
            return columnWidths;
        }
        // Visible components are dealt to columns in turn, so column k holds visible components k,
        // k+cols, and so on.
        for (final Component component : c) {
            if (component.isVisible()) {
                columnWidths[col] = Math.max(columnWidths[col], preferredCellWidth(component));
                col++;
                if (col == cols) {
                    col = 0;
                }
            }
        }
        return columnWidths;
    }

    /**
     * Calculates the sum of the values in the specified list.
     * 
     * @param comps
     *            the list of values
     * @return the sum of the values in the list
     */
    private static int sum(final int[] comps) {
        int ret = 0;
        for (final int i : comps) {
            ret += i;
        }
        return ret;
    }

    /**
     * Returns the width a component needs to be displayed properly.
     * 
     * @param c
     *            the component
     * @return the width in pixels
     */
    private int preferredCellWidth(final Component c) {
        // For example, a preferred width of 80 with hgap 5 gives a cell 90 wide.
        return hgap * 2 + c.getPreferredSize().width;
    }

}
