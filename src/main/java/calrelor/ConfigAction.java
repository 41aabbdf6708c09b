/*
 * Tagged action that opens the gateway configuration dialog for the window it was built with,
 * through the static GatewayWindow.configureDialog.
 */
package calrelor;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class ConfigAction extends TaggedAction {
    final GatewayWindow window;

    ConfigAction(GatewayWindow gw, FieldTag title) {
        super(title);
        window = gw;
    }

    @Override
    public void performAction(ActionEvent evt) {
        GatewayWindow.configureDialog(window);
    }
}
