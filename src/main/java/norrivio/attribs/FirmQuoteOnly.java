package norrivio.attribs;

import jclient.FixOrder;
import jfix.PositionType2;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The smart routing flag: the order only trades against firm quotes.
 */
public class FirmQuoteOnly extends Attribute {
	public static final FirmQuoteOnly INSTANCE = new FirmQuoteOnly();

	private FirmQuoteOnly() {
		super(new FieldTag("FirmQuoteOnly"));
	}

	/** Smart routed option orders. */
	public boolean appliesTo(FixOrder order) {
		return !order.isDirectRouted() && order.getPositionType() == PositionType2.OPTION;
	}
}
