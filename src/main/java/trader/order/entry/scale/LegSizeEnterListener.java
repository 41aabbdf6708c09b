package trader.order.entry.scale;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the size typed in a leg's text field when Enter is pressed.
 */
class LegSizeEnterListener implements ActionListener {
    final LegSizeEditor row;

    LegSizeEnterListener(LegSizeEditor row) {
        this.row = row;
    }

    public void actionPerformed(ActionEvent e) {
        LegSizeEditor.applySize(row);
    }
}
