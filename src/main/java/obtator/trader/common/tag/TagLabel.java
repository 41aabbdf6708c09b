/*
 * Builds Swing labels whose text is the bundle string for a tag key, with optional literal text
 * appended. The create factories add an empty left border as wide as LayoutConstants.INDENT so the
 * label lines up with indented content.
 */
package obtator.trader.common.tag;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import ji18n.LanguageBundles;
import jutils.GlobalFlags;
import obtator.trader.common.LayoutConstants;

public class TagLabel extends JLabel{
	public TagLabel(Tag tag){this(tag.getName());}
	public TagLabel(String tag){
		super(LanguageBundles.getString(tag));
	}
	public TagLabel(String tag,String rest){
		super(LanguageBundles.getString(tag)+rest);
		boolean toggled=Tag.toggled;
		if(GlobalFlags.active) Tag.toggled=!toggled;
	}
	public static TagLabel create(String tag){boolean toggled=Tag.toggled;
		TagLabel label=new TagLabel(tag);
		label.setBorder(BorderFactory.createEmptyBorder(0,LayoutConstants.INDENT.width,0,0));
		if(toggled) GlobalFlags.active=!GlobalFlags.active;
		return label;
	}
	public static TagLabel create(Tag tag){
		return create(tag.getName());
	}
}
