/*
 * Builds a panel where an On/Off radio pair turns the labelled checkbox on and off through a
 * BookControl wrapping it. Each radio button gets a listener built with this panel and that
 * control.
 */
package lannovio;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Options of the depth book: a radio pair turning a control on and off.
 */
class BookOptionsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    BookOptionsPanel(String label) {
        JCheckBox option = new JCheckBox(label);
        BookControl control = new BookControl(option);
        JRadioButton on = new JRadioButton("On");
        JRadioButton off = new JRadioButton("Off");
        // The group makes On and Off mutually exclusive. Neither starts selected, so the checkbox
        // keeps its default enabled state until one is clicked.
        ButtonGroup group = new ButtonGroup();
        group.add(on);
        group.add(off);
        on.addActionListener(new EnableActionListener(this, control));
        off.addActionListener(new DisableActionListener(this, control));
        add(on);
        add(off);
        add(option);
    }
}
