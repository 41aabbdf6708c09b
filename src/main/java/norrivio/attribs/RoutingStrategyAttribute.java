package norrivio.attribs;

import jclient.FixOrder;
import jfix.PositionType2;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The routing strategy of a smart routed order (see belvalio.RoutingStrategy).
 */
public class RoutingStrategyAttribute extends Attribute {
	public static final RoutingStrategyAttribute INSTANCE = new RoutingStrategyAttribute();

	private RoutingStrategyAttribute() {
		super(new FieldTag("RoutingStrategyAttribute"));
	}

	/** Smart routed stock and option orders: the types routing strategies are offered for. */
	public boolean appliesTo(FixOrder order) {
		return !order.isDirectRouted()
				&& (order.getPositionType() == PositionType2.STOCK || order.getPositionType() == PositionType2.OPTION);
	}
}
