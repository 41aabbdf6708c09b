package feature.configure.data_holders.layout;

import javax.swing.JPanel;

/**
 * Container of a layout page whose contents the settings search does not index.
 */
public class LayoutHolder extends JPanel {

    public LayoutHolder() {
        super();
    }
}
