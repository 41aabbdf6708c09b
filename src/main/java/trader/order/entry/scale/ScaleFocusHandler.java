/*
 * Forwards focus gained and focus lost events of the attached component to the static
 * Flags.onFocusGained and Flags.onFocusLost for the given panel.
 */
package trader.order.entry.scale;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ScaleFocusHandler extends FocusAdapter {
    final Flags panel;

    ScaleFocusHandler(Flags panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent e) {
        Flags.onFocusGained(panel);
    }

    @Override
    public void focusLost(FocusEvent e) {
        Flags.onFocusLost(panel);
    }
}
