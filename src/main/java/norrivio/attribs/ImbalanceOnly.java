package norrivio.attribs;

import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The auction flag: the order only offsets the imbalance published before the auction.
 */
public class ImbalanceOnly extends Attribute {
	public static final ImbalanceOnly ATTRIBUTE = new ImbalanceOnly();

	private ImbalanceOnly() {
		super(new FieldTag("ImbalanceOnly"));
	}
}
