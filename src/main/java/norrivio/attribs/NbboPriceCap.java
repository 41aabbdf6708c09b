package norrivio.attribs;

import jclient.FixOrder;
import jfix.PositionType2;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The smart routing price cap: the order does not trade through this price against the NBBO.
 */
public class NbboPriceCap extends Attribute {
	public static final NbboPriceCap INSTANCE = new NbboPriceCap();

	private NbboPriceCap() {
		super(new FieldTag("NbboPriceCap"));
	}

	/** Smart routed option orders. */
	public boolean appliesTo(FixOrder order) {
		return !order.isDirectRouted() && order.getPositionType() == PositionType2.OPTION;
	}
}
