/*
 * Each constructor only passes its arguments to BaseAction, so a TraderAction gets its label, key,
 * icons and help topic as BaseAction sets them and adds no behaviour of its own.
 */
package trader.action;

import javax.swing.Icon;

import jhelp.HelpTopic;
import obtator.trader.common.tag.Tag;
import trader.common.IconSet;

/**
 * An action of the trading windows (menus, tool bars, hotkeys).
 */
public class TraderAction extends BaseAction{
	public TraderAction(){
	}
	public TraderAction(String name){
		super(name);
	}
	public TraderAction(Tag tag){
		super(tag);
	}
	public TraderAction(Tag tag,HelpTopic helpTopic){
		super(tag,helpTopic);
	}
	public TraderAction(String name,Icon icon){
		super(name,icon);
	}
	public TraderAction(String name,IconSet iconSet){
		super(name,iconSet);
	}
	public TraderAction(Tag tag,IconSet iconSet){
		super(tag,iconSet);
	}
}
