package norrivio.attribs;

import jclient.FixOrder;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The smart routing flag: the order rests on top of the book of the exchange it is routed to.
 */
public class PostOnTop extends Attribute {
	public static final PostOnTop INSTANCE = new PostOnTop();

	private PostOnTop() {
		super(new FieldTag("PostOnTop"));
	}

	/** Smart routed orders. */
	public boolean appliesTo(FixOrder order) {
		return !order.isDirectRouted();
	}
}
