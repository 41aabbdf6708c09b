package trader.order.entry.scale;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class LegSizeFocusListener implements FocusListener {
    final LegSizeEditor row;

    LegSizeFocusListener(LegSizeEditor row) {
        this.row = row;
    }

    /**
     * Records the leg size shown when editing begins, so an unchanged size is not applied again.
     */
    public void focusGained(FocusEvent e) {
        LegSizeEditor.setLastLegSize(row, LegSizeEditor.readSize(row));
    }

    public void focusLost(FocusEvent e) {
        LegSizeEditor.validateAndApply(row);
    }
}
