package veldaren;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A header row with a title.
 */
public class HeaderPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /** A header laid out by the subclass, without a title. */
    protected HeaderPanel(java.awt.LayoutManager layout) {
        super(layout);
    }

    public HeaderPanel(String title) {
        super(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel(title));
    }
}
