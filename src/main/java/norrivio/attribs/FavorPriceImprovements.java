package norrivio.attribs;

import jclient.FixOrder;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The smart routing flag: destinations that may improve the price are tried first.
 */
public class FavorPriceImprovements extends Attribute {
	public static final FavorPriceImprovements INSTANCE = new FavorPriceImprovements();

	private FavorPriceImprovements() {
		super(new FieldTag("FavorPriceImprovements"));
	}

	/** Smart routed orders. */
	public boolean appliesTo(FixOrder order) {
		return !order.isDirectRouted();
	}
}
