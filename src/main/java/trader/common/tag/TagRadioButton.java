package trader.common.tag;

import javax.swing.JRadioButton;

/**
 * A radio button whose text comes from a tag.
 */
public class TagRadioButton extends JRadioButton{
	private final FieldTag tag;
	public TagRadioButton(FieldTag tag){
		super(tag.getText());
		this.tag=tag;
	}
	public TagRadioButton(String key){
		this(new FieldTag(key));
	}
	public FieldTag getTag(){return tag;}
}
