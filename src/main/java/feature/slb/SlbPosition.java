package feature.slb;

/**
 * One securities-lending position of a contract: the lent or borrowed quantity, its lending
 * reference, the exchange and the price it was made at.
 */
public class SlbPosition {

	private final int m_quantity;
	private final String m_reference;
	private final String m_exchange;
	private final double m_price;

	public SlbPosition(int quantity, String reference, String exchange, double price) {
		m_quantity = quantity;
		m_reference = reference;
		m_exchange = exchange;
		m_price = price;
	}

	public int getQuantity() {
		return m_quantity;
	}

	public String getReference() {
		return m_reference;
	}

	public String getExchange() {
		return m_exchange;
	}

	public double getPrice() {
		return m_price;
	}
}
