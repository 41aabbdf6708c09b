package elrelin;

import java.util.List;

/**
 * Rows of positions shown with column ids, as summarised by HtmlSummaryPanel.
 */
public interface SummaryModel {
	RowSource getRows();

	ColumnTableModel getTableModel();

	/** The shown columns, as ColumnIdEnum. */
	default List getColumns() {
		return getTableModel().getColumns();
	}

	/** The context row values are read in; none by default. */
	default Object getValueContext() {
		return null;
	}

	/** The selected source row, if any. */
	default Object getSource() {
		return null;
	}

	default boolean isViewable(ColumnIdEnum column) {
		return column != ColumnIdEnum.SUPPRESSED_COLUMN;
	}

	default boolean showsEmptyValues() {
		return false;
	}

	default boolean showsLocalSymbol() {
		return false;
	}

	default void updateLayout() {
	}

	default void endRefresh() {
	}
}
