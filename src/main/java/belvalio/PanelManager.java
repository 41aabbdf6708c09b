package belvalio;

import java.awt.Container;

import javax.swing.JTabbedPane;

import feature.ui.ContentPanel;

/**
 * Shows the panels of a content provider in its container: as tabs when the container is a tab
 * pane, else added to it directly.
 */
public class PanelManager {

    private final Container container;

    public PanelManager(Container container) {
        this.container = container;
    }

    public void addPanel(ContentPanel panel) {
        if (container == null || panel == null || panel.getParent() == container) {
            return;
        }
        if (container instanceof JTabbedPane) {
            ((JTabbedPane) container).addTab(panel.getDisplayName(), null, panel, panel.getTooltip());
        } else {
            container.add(panel);
        }
        container.validate();
        container.repaint();
    }

    public void removePanel(ContentPanel panel) {
        if (container == null || panel == null || panel.getParent() != container) {
            return;
        }
        container.remove(panel);
        container.validate();
        container.repaint();
    }
}
