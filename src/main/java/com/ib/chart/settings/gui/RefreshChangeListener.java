/*
 * Change listener that, on any change, has SettingsOwner update the owner's settings and then
 * refresh its view, passing -1 for both numeric arguments.
 */
package com.ib.chart.settings.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshChangeListener implements ChangeListener{
	final SettingsOwner owner;

	RefreshChangeListener(SettingsOwner owner){
		this.owner = owner;
	}
	
	@Override
	public void stateChanged(ChangeEvent aE) {
		SettingsOwner.updateSettings(owner);
		SettingsOwner.refreshView(owner, owner,-1,-1);
	}
	

	
	
}
