/*
 * Shows a label and a combo of the three axis labels; load selects the config's axis position and
 * save writes the chosen label back.
 */
package chart.settings;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Edits where the price axis of charts is shown.
 */
public class AxisSettingsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final ChartWindowConfig config;
    private final JComboBox positionBox = new JComboBox(new String[] { AxisSettingsPage.LEFT_LABEL, AxisSettingsPage.RIGHT_LABEL, AxisSettingsPage.BOTH_LABEL });

    public AxisSettingsPanel(ChartWindowConfig config) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.config = config;
        add(new JLabel("Price axis"));
        add(positionBox);
    }

    public void load() {
        // A value that matches no item leaves the selection as it was, because the combo box is
        // not editable.
        positionBox.setSelectedItem(config.getAxisPosition());
    }

    public void save() {
        config.setAxisPosition((String) positionBox.getSelectedItem());
    }
}
