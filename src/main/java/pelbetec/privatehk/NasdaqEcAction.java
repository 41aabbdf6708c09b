/*
 * Hotkey action that shows a message box over the active frame with the selected contract's
 * exchange and primary exchange; with no contract selected nothing happens.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Contract2;
import jclient.App;

import pelbetec.selection.Selection;

import jutils.Log;

class NasdaqEcAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    NasdaqEcAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    @Override
    public void perform( final App app, final Component selComp) {
        final Contract2 ec = Selection.contractOf( selComp);
        if( ec != null) {
            Log.showMessage(App.activeFrame(), "Listing Exchange: " + ec.exchange() + "" + (
                    ec.getPrimaryExchange()));
        }
    }

}
