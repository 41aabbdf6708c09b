package jclient;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * The window the alert editor is shown in; closing it disposes it.
 */
public class AlertFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    public AlertFrame(String title) {
        super(title);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }
}
