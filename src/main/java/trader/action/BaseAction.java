/*
 * Gives the client's actions a concrete TaggedAction subclass whose constructors each hand their
 * arguments, unchanged, to the matching TaggedAction constructor, taking a name or a tag plus an
 * optional help topic, icon or icon set; it adds no state or behaviour of its own.
 */
package trader.action;

import javax.swing.Icon;

import jhelp.HelpTopic;
import obtator.trader.common.tag.Tag;
import trader.common.IconSet;

/**
 * The plain base of the client's actions.
 */
public class BaseAction extends TaggedAction{
	public BaseAction(){
		super();
	}
	public BaseAction(String name){
		super(name);
	}
	public BaseAction(Tag tag){
		super(tag);
	}
	public BaseAction(Tag tag,HelpTopic helpTopic){
		super(tag,helpTopic);
	}
	public BaseAction(String name,HelpTopic helpTopic){
		super(name,helpTopic);
	}
	public BaseAction(String name,Icon icon){
		super(name,icon);
	}
	public BaseAction(String name,IconSet iconSet){
		super(name,iconSet);
	}
	public BaseAction(Tag tag,IconSet iconSet){
		super(tag,iconSet);
	}
	public BaseAction(Tag tag,Icon icon){
		super(tag,icon);
	}
}
