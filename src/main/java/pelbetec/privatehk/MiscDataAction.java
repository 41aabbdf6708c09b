/*
 * Hotkey action that fills the selected contract with simulated info values, a last size of 100
 * and a prior close of 40.0.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Contract2;
import jclient.App;

import pelbetec.selection.Selection;

import jutils.DateTimeValue;

class MiscDataAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    MiscDataAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    @Override
    public void perform( final App app, final Component selComp) {
        final Contract2 ec = Selection.contractOf( selComp);
        if( PrivateHotkeyAction.debugMode || ec != null) {
            if( !PrivateHotkeyAction.debugMode) {
                final String tm = DateTimeValue.current().timeText();
                // The time text with its colons removed is parsed as an int, so a text such as
                // 09:30:15 becomes 93015; any other non-digit character makes parseInt throw.
                ec.info().simulate( 50.0, 40.0, 100, 40.0, 45.0, Integer.parseInt( tm.replace( ":", "")));
                ec.marketData().setLastSize( 100);
            }
            ec.marketData().setPriorClose( 40.0);
        }
    }

}
