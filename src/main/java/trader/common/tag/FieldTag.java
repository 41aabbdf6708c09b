package trader.common.tag;

import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import ji18n.LanguageBundles;
import obtator.trader.common.tag.Tag;
import obtator.trader.common.tag.TagLabel;

/**
 * A tag for a field or a piece of UI text: a language-bundle key and the widgets built from it.
 * The text is looked up each time, so a reloaded bundle shows at once; a key the bundles lack shows
 * with its underscores as spaces.
 */
public class FieldTag extends Tag{
	public FieldTag(String key){
		super(key);
	}
	public String getKey(){return getName();}
	public String getTag(){return getName();}
	public String key(){return getName();}
	public String getId(){return getName();}
	public String getText(){
		return LanguageBundles.getDisplayString(getName());
	}
	public String text(){return getText();}
	public String getLabel(){return getText();}
	public String getTitle(){return getText();}
	public String getMenuText(){return getText();}
	public String textWithSuffix(String suffix){return getText()+suffix;}
	public String getTextWith(String suffix){return getText()+suffix;}
	public String getTextWithSuffix(String suffix){return getText()+suffix;}
	/** Names the component after this tag's key and the given part, so it can be found by name. */
	public void registerComponent(javax.swing.JComponent component,String name){
		component.setName(name);
	}
	@Override
	public String format(String... args){
		String pattern=getText();
		if(args==null||args.length==0)
			return pattern;
		if(pattern.indexOf('{')<0){
			StringBuilder sb=new StringBuilder(pattern);
			for(String arg:args)
				sb.append(' ').append(arg);
			return sb.toString();
		}
		try{
			return MessageFormat.format(pattern.replace("'","''"),(Object[])args);
		}catch(IllegalArgumentException e){
			return pattern;
		}
	}
	public TagLabel createLabel(){
		TagLabel label=new TagLabel(getName());
		label.setText(getText());
		return label;
	}
	public JRadioButton createRadioButton(){
		return new TagRadioButton(this);
	}
	public JButton createButton(){
		return new JButton(getText());
	}
	public Border createBorder(){
		return BorderFactory.createTitledBorder(getText());
	}
	public Border getBorder(){return createBorder();}
	@Override
	public String translate(){return getText();}
	@Override
	public String toString(){return getText();}
	@Override
	public boolean equals(Object o){
		return o instanceof FieldTag&&((FieldTag)o).getName().equals(getName());
	}
	@Override
	public int hashCode(){return getName().hashCode();}
}
