/*
 * Collects buttons and other components through add without placing them; layoutButtons then
 * clears the panel, sizes every button to the largest preferred width and height, and puts the
 * items after a glue so they sit at the right edge. finish and finishLayout are other names for
 * layoutButtons, and components added later are only queued until the next layout call.
 */
package veldaren;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A right-aligned row of buttons of equal size.
 */
public class ButtonBar extends JPanel {
    private static final long serialVersionUID = 1L;

    private final List<AbstractButton> buttons = new ArrayList<AbstractButton>();
    private final List<Component> items = new ArrayList<Component>();

    public ButtonBar() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
    }

    /** Queues a button (or a gap) for layoutButtons. */
    public Component add(Component c) {
        // Only buttons are resized, so gaps and other components go into items alone.
        if (c instanceof AbstractButton) {
            buttons.add((AbstractButton) c);
        }
        items.add(c);
        return c;
    }

    /** Makes every button as big as the biggest one. */
    public void equalizeButtonSizes() {
        int w = 0, h = 0;
        for (AbstractButton b : buttons) {
            // Clearing the size set by an earlier call lets each button report its natural size
            // again.
            b.setPreferredSize(null);
            Dimension d = b.getPreferredSize();
            w = Math.max(w, d.width);
            h = Math.max(h, d.height);
        }
        Dimension size = new Dimension(w, h);
        for (AbstractButton b : buttons) {
            b.setPreferredSize(size);
            b.setMinimumSize(size);
            b.setMaximumSize(size);
        }
    }

    /** Puts the queued items right-aligned with equal button sizes. */
    public void layoutButtons() {
        // Clearing first lets layout run again without adding each item twice.
        removeAll();
        equalizeButtonSizes();
        super.add(Box.createHorizontalGlue());
        boolean first = true;
        for (Component c : items) {
            // A 5-pixel strut goes before every button except a leading one; queued gaps get none.
            if (!first && c instanceof AbstractButton) {
                super.add(Box.createHorizontalStrut(5));
            }
            // super.add is needed because this.add would queue the item again while items is being
            // iterated.
            super.add(c);
            first = false;
        }
        revalidate();
    }

    public void finish() {
        layoutButtons();
    }

    public void finishLayout() {
        layoutButtons();
    }
}
