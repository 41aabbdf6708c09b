package trader.common.tag;

import javax.swing.JMenu;

/**
 * A menu whose title comes from a tag.
 */
public class TaggedMenu extends JMenu{
	private final FieldTag tag;
	public TaggedMenu(FieldTag tag){
		super(tag.getText());
		this.tag=tag;
	}
	public TaggedMenu(String key){
		this(new FieldTag(key));
	}
	public FieldTag getTag(){return tag;}
}
