package elrelin;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns a table may show, in order, and the ones shown by default.
 */
public class ColumnSet {
	private final List<ColumnIdEnum> columns = new ArrayList<ColumnIdEnum>();

	public ColumnSet(ColumnIdList ids) {
		if (ids != null) {
			columns.addAll(ids);
		}
	}

	public List<ColumnIdEnum> getColumns() {
		return columns;
	}
}
