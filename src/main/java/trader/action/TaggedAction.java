package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;

import jclient.MainWindow;
import jclient.TradingClient;
import jhelp.HelpTopic;
import obtator.trader.common.tag.Tag;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Base of the client's tagged actions (menus, tool bars and dialog buttons): a name (or a tag
 * giving it), a language key, an optional icon and help topic. actionPerformed hands the event to
 * performAction, which subclasses override (or perform, or onAction).
 */
public class TaggedAction extends AbstractAction implements MenuAction{
	private FieldTag tag;
	private HelpTopic helpTopic;
	private IconSet iconSet;
	private String key;
	private JButton button;

	public TaggedAction(){
	}
	/** name: a language key, shown as its bundle text (underscores as spaces when it has none), kept as the key. */
	public TaggedAction(String name){
		super(name==null?null:ji18n.LanguageBundles.getDisplayString(name));
		key=name;
	}
	public TaggedAction(Tag tag){
		super(tag==null?null:tag.toString());
		if(tag instanceof FieldTag)
			this.tag=(FieldTag)tag;
		if(tag!=null)
			key=tag.getName();
	}
	public TaggedAction(Tag tag,HelpTopic helpTopic){
		this(tag);
		this.helpTopic=helpTopic;
	}
	public TaggedAction(String name,HelpTopic helpTopic){
		this(name);
		this.helpTopic=helpTopic;
	}
	public TaggedAction(String name,Icon icon){
		this(name);
		putValue(SMALL_ICON,icon);
	}
	public TaggedAction(String name,IconSet iconSet){
		this(name);
		setIconSet(iconSet);
	}
	public TaggedAction(Tag tag,IconSet iconSet){
		this(tag);
		setIconSet(iconSet);
	}
	public TaggedAction(Tag tag,Icon icon){
		this(tag);
		putValue(SMALL_ICON,icon);
	}

	public void actionPerformed(ActionEvent e){
		performAction(e);
	}
	/** The work of the action; subclasses override this (or one of perform, onAction). */
	public void performAction(ActionEvent e){
		perform(e);
	}
	public void perform(ActionEvent e){
		onAction(e);
	}
	public void onAction(ActionEvent e){
		actionTriggered(e);
	}
	public void actionTriggered(ActionEvent e){
	}
	public void perform(){
		performAction(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,getName()));
	}

	public String getName(){
		Object name=getValue(NAME);
		return name==null?null:name.toString();
	}
	public void setName(String name){
		putValue(NAME,name);
	}
	public String getText(){return getName();}
	public void setText(String text){setName(text);}
	public FieldTag getTag(){return tag;}
	public String getKey(){return key;}
	public void setKey(String key){this.key=key;}
	public TradingClient getApp(){return TradingClient.getInstance();}
	public TradingClient getClient(){return getApp();}
	public TradingClient getOwner(){return getApp();}
	public MainWindow getMainWindow(){return getApp().getMainWindow();}
	public HelpTopic getHelpTopic(){return helpTopic;}
	public void setHelpTopic(HelpTopic helpTopic){this.helpTopic=helpTopic;}
	public IconSet getIconSet(){return iconSet;}
	public void setIconSet(IconSet iconSet){
		this.iconSet=iconSet;
		putValue(SMALL_ICON,iconSet==null?null:iconSet.getIcon());
	}
	public Icon getIcon(){return (Icon)getValue(SMALL_ICON);}
	public void setIcon(Icon icon){putValue(SMALL_ICON,icon);}
	public void setIcon(IconSet iconSet){setIconSet(iconSet);}
	public String getToolTip(){return (String)getValue(SHORT_DESCRIPTION);}
	public void setToolTip(String tip){putValue(SHORT_DESCRIPTION,tip);}
	public void setToolTipText(String tip){setToolTip(tip);}
	public boolean isSelected(){return Boolean.TRUE.equals(getValue(SELECTED_KEY));}
	public void setSelected(boolean selected){putValue(SELECTED_KEY,selected);}

	public JButton createButton(){
		JButton button=new JButton(this);
		if(iconSet!=null&&iconSet.getRolloverIcon()!=null)
			button.setRolloverIcon(iconSet.getRolloverIcon());
		return button;
	}
	public JButton toButton(){return createButton();}
	/** Whether the action's buttons carry a marker after their text. */
	public boolean isMarked(){return Boolean.TRUE.equals(getValue("marked"));}
	/** The text shown for this action; plain actions show it unchanged. */
	public String decorate(String text){return text;}
	/** A toolbar button of this action. */
	public jtoolbar.ActionToolbarButton createComponent(){return new jtoolbar.ActionToolbarButton(this);}
	/** A toolbar item holding a flat button of this action. */
	public jtoolbar.ToolbarItem createToolbarComponent(){
		jtoolbar.ToolbarItem item=new jtoolbar.ToolbarItem(getName());
		JButton button=createButton();
		button.setBorderPainted(false);
		button.setFocusable(false);
		item.add(button,java.awt.BorderLayout.CENTER);
		return item;
	}
	/** The one button of this action, made on first use. */
	public JButton getButton(){
		if(button==null)
			button=createButton();
		return button;
	}
	public JMenuItem createMenuItem(){
		return new JMenuItem(this);
	}
	public JMenuItem createMenuItem(boolean withIcon){
		JMenuItem item=createMenuItem();
		if(!withIcon)
			item.setIcon(null);
		return item;
	}
	public JMenuItem toMenuItem(){return createMenuItem();}
	/** Drops the listeners and the button of this action. */
	public void dispose(){
		for(java.beans.PropertyChangeListener l:getPropertyChangeListeners())
			removePropertyChangeListener(l);
		button=null;
	}
	public Action getAction(){return this;}
	@Override
	public String toString(){
		String name=getName();
		return name==null?super.toString():name;
	}
}
