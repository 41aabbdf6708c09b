package norrivio.attribs;

import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The order attribute naming the trading tool an order was placed from. Orders placed from the
 * main window carry the default tool, 0.
 */
public class TradingToolId extends Attribute {
	public static final int DEFAULT_ID = 0;
	public static final TradingToolId ATTRIBUTE = new TradingToolId();

	private TradingToolId() {
		super(new FieldTag("TradingToolId"));
	}

	public static int defaultId() {
		return DEFAULT_ID;
	}
}
