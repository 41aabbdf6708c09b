package obtator.trader.common.tag;

import trader.common.tag.FieldTag;

/**
 * Link texts of the login progress window.
 */
public class LinkTag {
	public static final FieldTag SYSTEM_STATUS = new FieldTag("System_Status");
}
