package trader.common.tag;

import javax.swing.JButton;

/**
 * A push button whose text comes from a tag.
 */
public class OkButton extends JButton{
	private final FieldTag tag;
	public OkButton(FieldTag tag){
		super(tag.getText());
		this.tag=tag;
	}
	public OkButton(String key){
		this(new FieldTag(key));
	}
	public FieldTag getTag(){return tag;}
}
