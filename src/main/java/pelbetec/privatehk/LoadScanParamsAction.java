/*
 * Hotkey action that hands its own parameter string to SimulationMgr.loadScanParams; the app and
 * the selected component are not used.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.App;

class LoadScanParamsAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    LoadScanParamsAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    @Override
    public void perform( final App app, final Component selComp) {
        SimulationMgr.loadScanParams( getParams());
    }

}
