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

    /** Redraws the charts. */
    public void refresh() {
        getContentPane().repaint();
    }
}
