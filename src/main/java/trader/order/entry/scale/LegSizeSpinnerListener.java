package trader.order.entry.scale;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies a leg size stepped with the spinner of its row.
 */
class LegSizeSpinnerListener implements ChangeListener {
    final LegSizeEditor row;

    LegSizeSpinnerListener(LegSizeEditor row) {
        this.row = row;
    }

    public void stateChanged(ChangeEvent e) {
        LegSizeEditor.validateAndApply(row);
    }
}
