/*
 * Tagged action whose performAction calls the gateway window's onWindowClosing, running the same
 * shutdown path the window uses when it closes.
 */
package calrelor;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

/** Closes the gateway window. */
class CloseWindowAction extends TaggedAction {
    final GatewayWindow window;

    CloseWindowAction(GatewayWindow gw, FieldTag title) {
        super(title);
        window = gw;
    }

    @Override
    public void performAction(ActionEvent evt) {
        window.onWindowClosing();
    }
}
