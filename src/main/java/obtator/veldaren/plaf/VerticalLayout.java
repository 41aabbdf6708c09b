/*
 * Builds one panel that stacks components top to bottom in a BoxLayout and left-aligns each
 * JComponent. After addTitle has been called, every later JComponent also gets a left empty border
 * of the indent, so the order of add and addTitle calls decides which rows are indented. getPanel
 * always returns that same panel.
 */
package obtator.veldaren.plaf;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stacks components top to bottom with an indent for everything under a title.
 */
public class VerticalLayout {
    private final JPanel panel = new JPanel();
    private final int indent;
    private final int gap;
    private boolean titled;

    private VerticalLayout(int indent, int gap, Insets insets) {
        this.indent = indent;
        this.gap = gap;
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(javax.swing.BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
    }

    public static VerticalLayout create(int indent, int gap, Insets insets) {
        return new VerticalLayout(indent, gap, insets);
    }

    public void add(Component c) {
        // The title label counts as a child, so the first row after a title gets a strut. A title
        // added after rows gets none. A gap of zero or less never adds one.
        if (panel.getComponentCount() > 0 && gap > 0) {
            panel.add(Box.createVerticalStrut(gap));
        }
        if (c instanceof JComponent) {
            JComponent jc = (JComponent) c;
            jc.setAlignmentX(Component.LEFT_ALIGNMENT);
            if (titled) {
                // The indent wraps the component's existing border instead of replacing it.
                jc.setBorder(javax.swing.BorderFactory.createCompoundBorder(
                    javax.swing.BorderFactory.createEmptyBorder(0, indent, 0, 0), jc.getBorder()));
            }
        }
        panel.add(c);
    }

    /** A bold title row; the rows after it are indented. */
    public void addTitle(Object title) {
        JLabel label = new JLabel(title == null ? "" : title.toString());
        label.setFont(label.getFont().deriveFont(java.awt.Font.BOLD));
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.add(label);
        titled = true;
    }

    public JPanel getPanel() {
        return panel;
    }
}
