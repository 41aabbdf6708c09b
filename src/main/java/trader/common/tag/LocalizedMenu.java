package trader.common.tag;

import javax.swing.JMenu;

import ji18n.Language;

/**
 * A menu whose text is the language bundle's text of its key.
 */
public class LocalizedMenu extends JMenu
{
	public LocalizedMenu(String key)
	{
		super(Language.get(key));
	}
}
