package belvalio;

import jxmlable.DontObfuscate;

/**
 * The saved state of a ticker (trading) page: its name, account, firm and origin, column layout,
 * filters, whether the orders panel shows, page id, order reference, named order preset and the
 * completed-orders settings.
 */
public class TickerPageSetting implements DontObfuscate {

	private String m_name;
	private String m_account;
	private String m_firm;
	private String m_origin;
	private String m_layout;
	private boolean m_stkOnly;
	private boolean m_aggregated;
	private String m_acctOrGroup;
	private boolean m_showOrders;
	private int m_pageId;
	private String m_orderRef;
	private NamedDefaultKey m_namedDefault;
	private CompletedOrderSettings m_completedSettings;

	/** For XML. */
	public TickerPageSetting() {
	}

	public TickerPageSetting(String name, String account, String firm, String origin, String layout,
			boolean stkOnly, boolean aggregated, String acctOrGroup, boolean showOrders, int pageId,
			String orderRef, NamedDefaultKey namedDefault, CompletedOrderSettings completedSettings) {
		m_name = name;
		m_account = account;
		m_firm = firm;
		m_origin = origin;
		m_layout = layout;
		m_stkOnly = stkOnly;
		m_aggregated = aggregated;
		m_acctOrGroup = acctOrGroup;
		m_showOrders = showOrders;
		m_pageId = pageId;
		m_orderRef = orderRef;
		m_namedDefault = namedDefault;
		m_completedSettings = completedSettings;
	}

	public String getName() { return m_name; }
	public String getAccount() { return m_account; }
	public String getFirm() { return m_firm; }
	public String getOrigin() { return m_origin; }
	public String getLayout() { return m_layout; }
	public boolean isStkOnly() { return m_stkOnly; }
	public boolean isAggregated() { return m_aggregated; }
	public String getAcctOrGroup() { return m_acctOrGroup; }
	public boolean getShowOrders() { return m_showOrders; }
	public int getPageId() { return m_pageId; }
	public String getOrderRef() { return m_orderRef; }
	public NamedDefaultKey getNamedDefault() { return m_namedDefault; }
	public CompletedOrderSettings getCompletedSettings() { return m_completedSettings; }

	/**
	 * Brings a setting saved by an older version up to date: a page saved before accounts and
	 * groups were kept apart shows its account.
	 */
	public void upgrade() {
		if (m_acctOrGroup == null) {
			m_acctOrGroup = m_account;
		}
	}

	public String toString() {
		return "TickerPageSetting[" + m_name + " " + m_layout + " id=" + m_pageId + "]";
	}
}
