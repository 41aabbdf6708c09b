package feature.slb;

/**
 * The part of a lending position held by one account: the account, its position and price.
 */
public class AccountPosition {

	private final String m_account;
	private final int m_position;
	private final double m_price;

	public AccountPosition(String account, int position, double price) {
		m_account = account;
		m_position = position;
		m_price = price;
	}

	public String account() {
		return m_account;
	}

	public int position() {
		return m_position;
	}

	public double price() {
		return m_price;
	}
}
