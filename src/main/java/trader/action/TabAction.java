package trader.action;

import java.awt.event.ActionEvent;

import feature.selector.SelectorGroup;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * The action that opens (or shows) a page: it runs the page's opener. The label tag, when given,
 * names the kind of page in menus.
 */
public class TabAction extends BaseAction{
	private final Runnable runnable;
	private final FieldTag label;
	private final SelectorGroup kind;

	public TabAction(Runnable runnable,String name,FieldTag label,SelectorGroup kind,IconSet icon){
		super(name);
		this.runnable=runnable;
		this.label=label;
		this.kind=kind;
		if(icon!=null)
			setIconSet(icon);
	}
	public TabAction(Runnable runnable,String name){
		this(runnable,name,null,null,null);
	}
	public FieldTag getLabel(){return label;}
	public SelectorGroup getKind(){return kind;}
	public Runnable getRunnable(){return runnable;}

	@Override
	public void performAction(ActionEvent e){
		if(runnable!=null)
			runnable.run();
	}
}
