/*
 * Keeps a leg-size editor's text in step with its stored size. On focus lost, the text is applied
 * through LegSizeEditor.applySize. On focus gained, the current text is recorded as the last size.
 */
package trader.order.entry.scale;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import jutils.SubscriptionParser;

class ScaleFieldFocusListener implements FocusListener {
    final LegSizeEditor row;

    ScaleFieldFocusListener(LegSizeEditor row) {
        this.row = row;
    }

    public void focusLost(FocusEvent e) {
        LegSizeEditor.applySize(row);
    }

    public void focusGained(FocusEvent e) {
        double val = SubscriptionParser.parseValue(LegSizeEditor.getSizeText(row).getText());
        // The cast truncates toward zero, so 12.7 is stored as 12.
        LegSizeEditor.setLastSize(row, (int) val);
    }
}
