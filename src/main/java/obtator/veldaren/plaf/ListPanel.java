/*
 * A vertical BoxLayout panel that items are appended to and cleared from, revalidated after each
 * change.
 */
package obtator.veldaren.plaf;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A column of item rows for a scroll pane.
 */
public class ListPanel {
    private final JPanel view = new JPanel();

    public ListPanel() {
        view.setLayout(new BoxLayout(view, BoxLayout.Y_AXIS));
    }

    public JComponent getView() {
        return view;
    }

    public void addItem(Component item) {
        // BoxLayout aligns children by alignmentX, so JComponent items are set to left alignment
        // to line up.
        if (item instanceof JComponent) {
            ((JComponent) item).setAlignmentX(Component.LEFT_ALIGNMENT);
        }
        view.add(item);
        view.revalidate();
    }

    public void clearItems() {
        view.removeAll();
        view.revalidate();
        // The repaint clears the pixels of the removed rows.
        view.repaint();
    }
}
