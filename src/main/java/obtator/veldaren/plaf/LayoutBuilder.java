/*
 * Stacks components in one GridBagLayout column. Each add takes the next row, stretches to full
 * width and gets gap pixels above it. finish puts a weighted glue row last so that spare height
 * falls below the stack, and a component added after finish would sit below the glue.
 */
package obtator.veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Lays components out in a column of a container, gap pixels apart; finish() adds the filler
 * that keeps them at the top.
 */
public class LayoutBuilder {
    private final Container container;
    private final int gap;
    private final Insets insets;
    private int row;

    private LayoutBuilder(Container container, int indent, int gap, Insets insets) {
        this.container = container;
        this.gap = gap;
        // The indent widens the left inset: indent 10 with insets.left 5 gives 15.
        this.insets = new Insets(insets.top, insets.left + indent, insets.bottom, insets.right);
        container.setLayout(new GridBagLayout());
    }

    public static LayoutBuilder create(Container container, int indent, int gap, Insets insets) {
        return new LayoutBuilder(container, indent, gap, insets);
    }

    public void add(Component c) {
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = row++;
        gc.weightx = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.anchor = GridBagConstraints.NORTHWEST;
        // row has already been incremented, so only the first component (row 1 here) gets
        // insets.top, and every later one gets gap.
        gc.insets = new Insets(row == 1 ? insets.top : gap, insets.left, 0, insets.right);
        container.add(c, gc);
    }

    public void finish() {
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = row++;
        gc.weighty = 1;
        gc.fill = GridBagConstraints.VERTICAL;
        container.add(javax.swing.Box.createVerticalGlue(), gc);
    }
}
