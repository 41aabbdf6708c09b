package veldaren;

import javax.swing.JFrame;

/**
 * A window of charts opened from the page menu.
 */
public class ChartWindow extends JFrame {
    private static final long serialVersionUID = 1L;

    public ChartWindow(String title) {
        super(title);
    }

    /** The chart window of a session: titled with its user, account and server, placed over its parent. */
    public ChartWindow(java.awt.Window parent, String userId, String accountId, String server) {
        this("Charts - " + userId + " " + accountId + "@" + server);
        setSize(800, 600);
        setLocationRelativeTo(parent);
    }

    /** Redraws the charts. */
    public void refresh() {
        getContentPane().repaint();
    }
}
