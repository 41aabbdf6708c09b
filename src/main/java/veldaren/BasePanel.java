package veldaren;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Base of the panels of feature windows (border layout).
 */
public class BasePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public BasePanel() {
        super(new BorderLayout());
    }
}
