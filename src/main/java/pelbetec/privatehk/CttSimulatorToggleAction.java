/*
 * Hotkey action that toggles the app's CTT simulator and shows the flag returned by the toggle in
 * a message box over the main frame.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.App;

import jutils.Log;

class CttSimulatorToggleAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    CttSimulatorToggleAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    @Override
    public void perform( final App app, final Component selComp) throws pelbetec.HotkeyException {
        // The returned flag alone picks the text appended to the message.
        final boolean simEnabled = app.simulators().cttSimulator().toggle();
        Log.showMessage( app.mainFrame(), "CTT Simulator is now: "
                + (simEnabled ? "" : "Off"));
    }
}
