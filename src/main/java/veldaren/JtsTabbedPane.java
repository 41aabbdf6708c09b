package veldaren;

import javax.swing.JTabbedPane;

/**
 * A tabbed pane whose selected tab is saved in the workspace content under its name.
 */
public class JtsTabbedPane extends JTabbedPane {
    private static final long serialVersionUID = 1L;

    private final String name;

    public JtsTabbedPane(String name) {
        this.name = name;
    }

    public String tabName() {
        return name;
    }
}
