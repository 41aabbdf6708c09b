package pelbetec.selection;

/**
 * What kind of selection a table or page offers, which decides the actions its menus and hotkeys
 * allow: NONE (nothing selectable), DEFAULT, STANDARD (contract rows), ROWS (whole rows),
 * DELETABLE_ROW (rows that can be deleted) and PORTFOLIO (positions).
 */
public final class SelectionModel {

	public static final SelectionModel NONE = new SelectionModel("NONE");
	public static final SelectionModel DEFAULT = new SelectionModel("DEFAULT");
	public static final SelectionModel STANDARD = new SelectionModel("STANDARD");
	public static final SelectionModel ROWS = new SelectionModel("ROWS");
	public static final SelectionModel DELETABLE_ROW = new SelectionModel("DELETABLE_ROW");
	public static final SelectionModel PORTFOLIO = new SelectionModel("PORTFOLIO");

	private final String m_name;

	private SelectionModel(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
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
