/*
 * Stacks a text label over a JProgressBar; callers set the bar's range and value through
 * getProgressBar.
 */
package veldaren;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A progress bar with a label.
 */
public class ProgressComponent extends HeaderPanel {
    private static final long serialVersionUID = 1L;

    private final JProgressBar progressBar = new JProgressBar();
    private final JLabel label = new JLabel();

    public ProgressComponent() {
        super(new BorderLayout());
        // At NORTH the label keeps its preferred height, while the bar at CENTER takes the
        // remaining space.
        add(label, BorderLayout.NORTH);
        add(progressBar, BorderLayout.CENTER);
    }

    public JProgressBar getProgressBar() {
        return progressBar;
    }

    public void setText(String text) {
        label.setText(text);
    }
}
