package pelbetec.selection;

/**
 * What kind of selection a table or page offers, which decides the menus and hotkeys it allows:
 * NONE (nothing selectable), DEFAULT and STANDARD (contract rows), ROWS (whole rows of a list that
 * is not edited), DELETABLE_ROW (rows that can be deleted) and PORTFOLIO (positions).
 */
public final class SelectionModel {

	private static final int POPUP = 1;
	private static final int TRADABLE = 1 << 1;
	private static final int EDITABLE = 1 << 2;
	private static final int NEXT_CONTRACT = 1 << 3;
	private static final int CHARTS = 1 << 4;
	private static final int ORDER_MENU = 1 << 5;
	private static final int DIVIDENDS = 1 << 6;
	private static final int ORDER_DEFAULTS = 1 << 7;
	private static final int EXECUTIONS = 1 << 8;
	private static final int SEPARATE_CLOSE_ALL = 1 << 9;
	private static final int SINGLE = 1 << 10;

	private static final int CONTRACT_ROWS = POPUP | TRADABLE | EDITABLE | NEXT_CONTRACT | CHARTS | ORDER_MENU | DIVIDENDS
			| ORDER_DEFAULTS | EXECUTIONS;

	public static final SelectionModel NONE = new SelectionModel("NONE", SINGLE);
	public static final SelectionModel DEFAULT = new SelectionModel("DEFAULT", CONTRACT_ROWS);
	public static final SelectionModel STANDARD = new SelectionModel("STANDARD", CONTRACT_ROWS);
	public static final SelectionModel ROWS = new SelectionModel("ROWS", POPUP | TRADABLE | CHARTS | ORDER_MENU | EXECUTIONS);
	public static final SelectionModel DELETABLE_ROW = new SelectionModel("DELETABLE_ROW", CONTRACT_ROWS);
	public static final SelectionModel PORTFOLIO = new SelectionModel("PORTFOLIO", POPUP | TRADABLE | CHARTS | ORDER_MENU
			| DIVIDENDS | EXECUTIONS | SEPARATE_CLOSE_ALL);

	private final String m_name;
	private final int m_flags;

	private SelectionModel(String name, int flags) {
		m_name = name;
		m_flags = flags;
	}

	private boolean has(int flag) {
		return (m_flags & flag) != 0;
	}

	public String getName() {
		return m_name;
	}

	public boolean supportsPopup() {
		return has(POPUP);
	}

	public boolean isTradable() {
		return has(TRADABLE);
	}

	public boolean supportsRfq() {
		return false;
	}

	public boolean supportsQuoteRequest() {
		return false;
	}

	public boolean isCombo() {
		return false;
	}

	public boolean isReadOnly() {
		return !has(EDITABLE);
	}

	public boolean isFixedRow() {
		return false;
	}

	public boolean isLinkedRow() {
		return false;
	}

	public boolean supportsNextContract() {
		return has(NEXT_CONTRACT);
	}

	public boolean supportsCharts() {
		return has(CHARTS);
	}

	public boolean supportsOrderMenu() {
		return has(ORDER_MENU);
	}

	public boolean supportsDividends() {
		return has(DIVIDENDS);
	}

	public boolean supportsOrderDefaults() {
		return has(ORDER_DEFAULTS);
	}

	public boolean supportsExecutions() {
		return has(EXECUTIONS);
	}

	public boolean separatesCloseAll() {
		return has(SEPARATE_CLOSE_ALL);
	}

	public boolean isTradingDisabled() {
		return !has(TRADABLE);
	}

	public boolean isViewOnly() {
		return this == NONE;
	}

	/** Pages of this kind show their two tables one above the other. */
	public boolean isSplitView() {
		return this == STANDARD;
	}

	public boolean isSingleSelection() {
		return has(SINGLE);
	}

	/**
	 * The selection kind of a page: its own when it is a SelectionSource or hands out a
	 * getSelectionModel(), else DEFAULT.
	 */
	public static SelectionModel of(Object page) {
		if (page instanceof SelectionModel) {
			return (SelectionModel) page;
		}
		if (page instanceof SelectionSource) {
			SelectionModel kind = ((SelectionSource) page).getKind();
			return kind == null ? DEFAULT : kind;
		}
		if (page != null) {
			try {
				Object m = page.getClass().getMethod("getSelectionModel").invoke(page);
				if (m instanceof SelectionModel) {
					return (SelectionModel) m;
				}
			} catch (Exception e) {
				// the page has no selection model of its own
			}
		}
		return DEFAULT;
	}

	@Override
	public String toString() {
		return m_name;
	}
}
