/*
 * Tagged action that opens the help page chosen by HelpLinks for the application title, shown
 * relative to the gateway window.
 */
package calrelor;

import java.awt.event.ActionEvent;

import jclient.action.HelpLinks;

import jutils.Log;

import trader.action.TaggedAction;

class ShowHelpAction extends TaggedAction {
    final GatewayWindow window;
    ShowHelpAction(GatewayWindow gw, String title) {
        super(title);
        window = gw;
    }

    @Override
    public void performAction(ActionEvent evt) {
        Log.showDocument(window, HelpLinks.getHelpUrl(GatewayWindow.getAppTitle()));
    }
}
