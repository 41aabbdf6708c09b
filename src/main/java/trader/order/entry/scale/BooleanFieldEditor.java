package trader.order.entry.scale;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the size typed in a leg's text field when Enter is pressed.
 */
class BooleanFieldEditor implements ActionListener {
    final LegSizeEditor row;

    BooleanFieldEditor(LegSizeEditor row) {
        this.row = row;
    }

    public void actionPerformed(ActionEvent e) {
        LegSizeEditor.applySize(row);
    }
}
