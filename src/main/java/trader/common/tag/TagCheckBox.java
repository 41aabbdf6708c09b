package trader.common.tag;

import javax.swing.JCheckBox;

/**
 * A check box whose text comes from a tag.
 */
public class TagCheckBox extends JCheckBox{
	private final FieldTag tag;
	public TagCheckBox(FieldTag tag){
		super(tag.getText());
		this.tag=tag;
	}
	public TagCheckBox(String key){
		this(new FieldTag(key));
	}
	public FieldTag getTag(){return tag;}
}
