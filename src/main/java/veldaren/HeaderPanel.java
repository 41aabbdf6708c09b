package veldaren;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A header row with a title.
 */
public class HeaderPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public HeaderPanel(String title) {
        super(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel(title));
    }
}
