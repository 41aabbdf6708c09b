package norrivio.attribs;

import jclient.FixOrder;
import jfix.PositionType2;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The smart routing flag: the order only trades against electronic quotes.
 */
public class ETradeOnly extends Attribute {
	public static final ETradeOnly INSTANCE = new ETradeOnly();

	private ETradeOnly() {
		super(new FieldTag("ETradeOnly"));
	}

	/** Smart routed option orders. */
	public boolean appliesTo(FixOrder order) {
		return !order.isDirectRouted() && order.getPositionType() == PositionType2.OPTION;
	}
}
