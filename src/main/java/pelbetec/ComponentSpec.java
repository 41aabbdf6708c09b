package pelbetec;

/**
 * How an attached order is split into components: the size of the first component, the size of
 * each later one and the price step between them. Integer.MAX_VALUE as first size means the order
 * is not split.
 */
public class ComponentSpec {

	private final int m_initSize;
	private final int m_subSize;
	private final double m_priceIncrement;

	public ComponentSpec(int initSize, int subSize, double priceIncrement) {
		m_initSize = initSize;
		m_subSize = subSize;
		m_priceIncrement = priceIncrement;
	}

	public int getInitSize() {
		return m_initSize;
	}

	public int getSubSize() {
		return m_subSize;
	}

	public double getPriceIncrement() {
		return m_priceIncrement;
	}

	/** True when the attached orders are sent again in components. */
	public boolean isResend() {
		return m_initSize > 0 && m_initSize != Integer.MAX_VALUE;
	}
}
