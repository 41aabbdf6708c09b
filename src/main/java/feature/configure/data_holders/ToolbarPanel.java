package feature.configure.data_holders;

import javax.swing.JPanel;

/**
 * Container of the toolbar settings whose buttons the settings search does not index.
 */
public class ToolbarPanel extends JPanel {

    public ToolbarPanel() {
        super();
    }
}
