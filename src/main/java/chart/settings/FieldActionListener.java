/*
 * Action listener that, when its text field fires, passes the owning panel and that field to
 * TimeSalesPanel.applyField.
 */
package chart.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class FieldActionListener implements ActionListener {

    final TimeSalesPanel owner;

    final JTextField textField;

    FieldActionListener(TimeSalesPanel owner, JTextField textField) {
        this.owner = owner;
        this.textField = textField;
    }

    public void actionPerformed(ActionEvent e) {
        TimeSalesPanel.applyField(owner, textField);
    }

}
