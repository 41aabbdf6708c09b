package chart.settings;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Optional number of bars to show: a check box and a count field.
 */
public class BarCountField extends JPanel {
    private static final long serialVersionUID = 1L;

    public static final int MAX_BARS = 10000;

    private final JCheckBox usedBox = new JCheckBox("Bars");
    private final JTextField countField = new JTextField(5);

    public BarCountField() {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(usedBox);
        add(countField);
    }

    /** A count between 1 and MAX_BARS. */
    public static boolean isValidCount(int count) {
        return count > 0 && count <= MAX_BARS;
    }

    public boolean isUsed() {
        return usedBox.isSelected();
    }

    public void setUsed(boolean used) {
        usedBox.setSelected(used);
    }

    /** The entered count, -1 when it is not a number. */
    public int getCount() {
        try {
            return Integer.parseInt(countField.getText().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setCount(int count) {
        countField.setText(String.valueOf(count));
    }
}
