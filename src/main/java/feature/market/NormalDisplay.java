package feature.market;

import jclient.OrderContext;

/** Sizes shown as they are. */
public class NormalDisplay extends SizeDisplay {

	public NormalDisplay(OrderContext context) {
		super( context);
	}

	public double toDisplay(double size) {
		return size;
	}
}
