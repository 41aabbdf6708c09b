/*
 * Hotkey action that disables the OATS defaults in the session's trader settings and sets their
 * code to NO; nothing is sent or printed.
 */
package pelbetec.privatehk;

import feature.oats.config.OatsDefault;
import feature.oats.enums.YesNoCode;

import java.awt.Component;

import jclient.App;

class OatsDefaultsAction extends PrivateHotkeyAction {
	final SimulationMgr m_mgr;

	OatsDefaultsAction( final SimulationMgr mgr, final String params) {
		super( params);
		m_mgr = mgr;
	}

	@Override
	public void perform( final App app, final Component selComp) {
		final OatsDefault oatsConfig = getSession().getSettings().getTraderSettings()
		.getOatsConfig().getDefaults();
		oatsConfig.setEnabled( false);
		oatsConfig.setCode(YesNoCode.NO);
	}

}
