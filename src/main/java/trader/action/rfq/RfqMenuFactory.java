package trader.action.rfq;

import trader.common.tag.FieldTag;
import veldaren.LabeledMenu;

/**
 * Builds the request-for-quote submenu of the trade menus. It holds no request items yet, so
 * MenuUtil.refreshMenuState shows it disabled.
 */
public class RfqMenuFactory
{
	public LabeledMenu createMenu()
	{
		return new LabeledMenu(new FieldTag("RFQ"));
	}
}
