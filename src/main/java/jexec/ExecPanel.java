package jexec;

import javax.swing.JPanel;

/**
 * A panel of the trades window: it shows the executions of the session.
 */
public class ExecPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /** Shows the executions again (after a setting of their values changed). */
    public void refresh() {
        revalidate();
        repaint();
    }
}
