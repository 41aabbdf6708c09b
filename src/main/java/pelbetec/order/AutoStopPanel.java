/*
 * Horizontal row with one check box that mirrors a HotkeyAction's stop flag. load copies the flag
 * in and records an index, and save and reset write the flag back to the action. addHelpButton
 * optionally appends a help button after construction. Both listeners are given the panel itself,
 * and the package-level static accessors expose its index and check box.
 */
package pelbetec.order;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import pelbetec.HotkeyAction;

import trader.common.tag.OkButton;

public class AutoStopPanel extends JPanel {
    private final JCheckBox stopCheckBox = OrderWidgets.createCheckBox();
    private final OkButton helpButton = new OkButton("Help");

    /**
     * Index passed to the most recent load call; it stays 0 until load runs.
     */
    private int position;

    int getPosition() {
        return this.position;
    }

    public AutoStopPanel() {
        // Components run in reading order.
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        this.add(Box.createHorizontalGlue());
        this.add(this.stopCheckBox);
        this.add(Box.createHorizontalStrut(30));
        this.stopCheckBox.addActionListener(new StopCheckListener(this));
    }

    /**
     * Trailing glue after the button balances the leading glue added in the constructor, so the
     * row stays centred.
     */
    public void addHelpButton(String chapter) {
        this.add(this.helpButton);
        this.add(Box.createHorizontalGlue());
        this.helpButton.addActionListener(new HelpListener(this, chapter));
    }

    public void load(HotkeyAction action, int index) {
        this.stopCheckBox.setSelected(action.isStopEnabled());
        this.position = index;
    }

    /**
     * Nothing here can fail validation, so the result is always true.
     */
    public boolean save(HotkeyAction action) {
        action.setStopEnabled(this.stopCheckBox.isSelected());
        return true;
    }

    /**
     * Unlike load and save, which copy in one direction, this clears both the check box and the
     * action.
     */
    public void reset(HotkeyAction action) {
        this.stopCheckBox.setSelected(false);
        action.setStopEnabled(false);
    }

    public boolean isStopSelected() {
        return this.stopCheckBox.isSelected();
    }

    static int positionOf(AutoStopPanel panel) {
        return panel.position;
    }

    static JCheckBox checkBoxOf(AutoStopPanel panel) {
        return panel.stopCheckBox;
    }
}
