/*
 * Keeps buttons in a left-to-right box row in the order they were added; equalizeButtons gives
 * every button the width of the widest and the height of the tallest, and alignButtons is another
 * name for it.
 */
package veldaren;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A row of buttons laid out as they are added; equalizeButtons gives them one size.
 */
public class ButtonPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public ButtonPanel() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    public void equalizeButtons() {
        int w = 0, h = 0;
        for (Component c : getComponents()) {
            if (c instanceof AbstractButton) {
                // Clearing the earlier size first lets each button report its natural size.
                c.setPreferredSize(null);
                Dimension d = c.getPreferredSize();
                w = Math.max(w, d.width);
                h = Math.max(h, d.height);
            }
        }
        for (Component c : getComponents()) {
            if (c instanceof AbstractButton) {
                Dimension d = new Dimension(w, h);
                c.setPreferredSize(d);
                // The maximum size keeps BoxLayout from stretching a button past the common size.
                c.setMaximumSize(d);
            }
        }
        revalidate();
    }

    public void alignButtons() {
        equalizeButtons();
    }
}
