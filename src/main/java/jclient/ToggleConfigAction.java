/*
 * Action that flips the panel config's enabled flag and then applies the config.
 */
package jclient;

import feature.slb.SlbConfig;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

//toggle slb config
class ToggleConfigAction extends TaggedAction
{
	final SlbPanel owner;
	ToggleConfigAction(SlbPanel owner, FieldTag ft, IconSet is)
	{
		super(ft, is);
		this.owner = owner;
	}
	
	@Override
	public void perform(ActionEvent e)
	{
		SlbConfig cfg = SlbPanel.getConfig(this.owner);
		// Holds the state before the toggle; its negation is written back, so enabled becomes
		// disabled and vice versa.
		boolean newState = SlbPanel.isEnabled(this.owner);
		cfg.setEnabled(!newState);
		SlbPanel.getConfig(this.owner).apply();
	}
	
}
