package obtator.trader.common.tag;

import ji18n.LanguageBundles;

public class Tag{
	private final String _tag;
	private String _translated;
	public static boolean toggled;
	public String getName(){return _tag;}
	public Tag(String tag){
		_tag=tag;
	}
	/**
	 * Translation is looked up once and cached. Later calls return the same text even if the
	 * bundles change.
	 */
	public String translate(){
		if(_translated==null)
			_translated=LanguageBundles.getString2(_tag);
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
