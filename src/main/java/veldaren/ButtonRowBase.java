package veldaren;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A row of buttons laid out left to right.
 */
class ButtonRowBase extends JPanel {
    private static final long serialVersionUID = 1L;

    ButtonRowBase() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }
}
