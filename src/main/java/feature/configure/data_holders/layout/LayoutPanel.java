package feature.configure.data_holders.layout;

import javax.swing.JPanel;

/**
 * Container of a layout page; options found under it belong to the layout feature group.
 */
public class LayoutPanel extends JPanel {

    public LayoutPanel() {
        super();
    }
}
