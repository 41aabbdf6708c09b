/*
 * Holds one content component in the center of a BorderLayout panel and lets it be swapped.
 */
package obtator.veldaren.plaf;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Wraps a component in a panel of the theme's background.
 */
public class PanelWrapper {
    private final JPanel panel = new JPanel(new BorderLayout());

    private PanelWrapper() {
    }

    public static PanelWrapper create() {
        return new PanelWrapper();
    }

    public void setContent(Component content) {
        // Clears the old content first, so only the new one remains.
        panel.removeAll();
        panel.add(content, BorderLayout.CENTER);
    }

    public JComponent getComponent() {
        return panel;
    }
}
