package feature.market;

import jclient.OrderContext;

/** Sizes of a combo with a factor other than 1, shown multiplied by the factor. */
public class FactorComboDisplay extends SizeDisplay {

	public FactorComboDisplay(OrderContext context) {
		super( context);
	}

	public double toDisplay(double size) {
		return size * m_context.getCombo().getFactor();
	}

	public Rules getRules() {
		return new Rules( true);
	}
}
