package pelbetec.selection;

import belvalio.NamedDefaultKey;
import jclient.FixOrder;
import jclient.OrderContext;

/**
 * A selected row as hotkey actions get it: contract, order, source, and the account of the row.
 */
public class AccountInfo extends SelectionItem {

	private String m_account;
	private NamedDefaultKey m_defaultKey;
	private FixOrder m_parentOrder;

	public AccountInfo(OrderContext context, SelectionSource source) {
		super(context, source);
	}

	public AccountInfo(OrderContext context, FixOrder order, SelectionSource source, Object row) {
		super(context, order, source, row);
	}

	public String getAccount() {
		return m_account;
	}

	public void setAccount(String account) {
		m_account = account;
	}

	/** True when the row is an order (not a contract or position). */
	public boolean isOrder() {
		return getOrder() != null;
	}

	/** The order a non-order row belongs to (e.g. the parent of an attached order), or null. */
	public FixOrder getParentOrder() {
		return m_parentOrder;
	}

	public void setParentOrder(FixOrder order) {
		m_parentOrder = order;
	}

	/** The named order defaults of the row's page, or null for the general defaults. */
	public NamedDefaultKey getDefaultKey() {
		return m_defaultKey;
	}

	public void setDefaultKey(NamedDefaultKey key) {
		m_defaultKey = key;
	}
}
