package feature.market;

import jclient.OrderContext;

/**
 * Sizes of bonds and bills shown as face value: the quantity times the contract multiplier
 * (the face amount of one unit). The short form shows thousands with a "K".
 */
public class FaceValueDisplay extends SizeDisplay {

	private final boolean m_short;

	public FaceValueDisplay(OrderContext context, boolean shortForm) {
		super( context);
		m_short = shortForm;
	}

	private double faceAmount() {
		double m = m_context == null || m_context.getContract() == null ? 0 : m_context.getContract().getMultiplier();
		return m > 0 ? m : 1;
	}

	public double toDisplay(double size) {
		return size * faceAmount();
	}

	public String format(double size) {
		double value = toDisplay( size);
		if (m_short && Math.abs( value) >= 1000) {
			return new java.text.DecimalFormat( "#,##0.###").format( value / 1000.0) + "K";
		}
		return super.format( size);
	}
}
