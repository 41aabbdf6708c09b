package norrivio.attribs;

import jclient.FixOrder;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The smart routing flag: before the open the order may be routed again to another exchange.
 */
public class PreOpenReroute extends Attribute {
	public static final PreOpenReroute INSTANCE = new PreOpenReroute();

	private PreOpenReroute() {
		super(new FieldTag("PreOpenReroute"));
	}

	/** Smart routed orders. */
	public boolean appliesTo(FixOrder order) {
		return !order.isDirectRouted();
	}
}
