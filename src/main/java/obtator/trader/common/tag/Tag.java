/*
 * Wraps a resource-bundle key and turns it into display text through LanguageBundles. translate
 * looks the key up once and keeps the result, so toString and later calls reuse it. format and
 * formatWith go to the bundle on every call to fill placeholders, and formatWith passes the other
 * tag's translated text as the only argument.
 */
package obtator.trader.common.tag;

import ji18n.LanguageBundles;

public class Tag{
	private final String _tag;
	/**
	 * Null until the first translate call and never refreshed after that, so a bundle change made
	 * later is not picked up by this instance.
	 */
	private String _translated;
	public static boolean toggled;
	public static final trader.common.tag.FieldTag FILTER_TITLE = new trader.common.tag.FieldTag("Filter_Title");
	public static final trader.common.tag.FieldTag FILTER_INFO_LABEL = new trader.common.tag.FieldTag("Filter_Info_Label");
	public static final trader.common.tag.FieldTag FILTER_DETAIL_LABEL = new trader.common.tag.FieldTag("Filter_Detail_Label");
	public static final trader.common.tag.FieldTag FILTER_SELECT_LABEL = new trader.common.tag.FieldTag("Filter_Select_Label");
	public static final trader.common.tag.FieldTag FILTER_FIRST_OPTION = new trader.common.tag.FieldTag("Filter_First_Option");
	public static final trader.common.tag.FieldTag FILTER_SECOND_OPTION = new trader.common.tag.FieldTag("Filter_Second_Option");
	public static final trader.common.tag.FieldTag FILTER_THIRD_OPTION = new trader.common.tag.FieldTag("Filter_Third_Option");
	public String getName(){return _tag;}
	public Tag(String tag){
		_tag=tag;
	}
	public String translate(){
		if(_translated==null)
			_translated=LanguageBundles.getString(_tag);
		return _translated;
	}
	@Override
	public String toString(){
		return translate();
	}
	public String formatWith(Tag tag){
		return LanguageBundles.getFormattedString(_tag,new String[]{tag.translate()});
	}
	public String format(String[] args){
		return LanguageBundles.getFormattedString(_tag,args);
	}
}
