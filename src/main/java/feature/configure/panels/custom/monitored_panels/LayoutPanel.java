package feature.configure.panels.custom.monitored_panels;

import javax.swing.JLabel;

import feature.configure.panels.generic.ConfigPanel;
import jcolumn.Layout;

/**
 * The page of one layout.
 */
public class LayoutPanel extends ConfigPanel {

    private final Layout layout;

    public LayoutPanel(Layout layout) {
        super();
        this.layout = layout;
        add(new JLabel(layout.getTitle()));
    }

}
