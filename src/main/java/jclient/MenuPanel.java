package jclient;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * A panel that holds menu buttons in a row, in place of a menu bar.
 */
public class MenuPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public MenuPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    }
}
