package elrelin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The result tables of a security-definition window and the filter values rows must match.
 */
class ResultView {
	private final List<ResultTable> tables = new ArrayList<ResultTable>();
	private final Map<ColumnIdEnum, Object> filters = new HashMap<ColumnIdEnum, Object>();

	List<ResultTable> getTables() {
		return tables;
	}

	void setFilter(final ColumnIdEnum column, final Object value) {
		if (value == null) {
			filters.remove(column);
		} else {
			filters.put(column, value);
		}
	}

	void clearFilters() {
		filters.clear();
	}

	/** A row matches when each filtered column has the filter's value. */
	boolean accepts(final ContractRow row) {
		for (Map.Entry<ColumnIdEnum, Object> e : filters.entrySet()) {
			final Object v = row.getDefinition() == null ? null : row.getDefinition().getColumnValue(e.getKey(), null);
			if (v == null || !String.valueOf(v).equals(String.valueOf(e.getValue()))) {
				return false;
			}
		}
		return true;
	}
}
