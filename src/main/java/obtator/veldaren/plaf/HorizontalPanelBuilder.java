/*
 * Builds a horizontal BoxLayout panel: append adds components left to right with 5-pixel struts
 * between them, and finish adds glue that takes the spare width.
 */
package obtator.veldaren.plaf;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Puts components in a row, a few pixels apart.
 */
public class HorizontalPanelBuilder {
    private final JPanel panel = new JPanel();

    private HorizontalPanelBuilder() {
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    }

    public static HorizontalPanelBuilder create() {
        return new HorizontalPanelBuilder();
    }

    public void append(Component c) {
        // No strut goes before the first component, so the row has no leading gap.
        if (panel.getComponentCount() > 0) {
            panel.add(Box.createHorizontalStrut(5));
        }
        panel.add(c);
    }

    public void finish() {
        panel.add(Box.createHorizontalGlue());
    }

    public JPanel getPanel() {
        return panel;
    }
}
