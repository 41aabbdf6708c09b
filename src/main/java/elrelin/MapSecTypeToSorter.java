package elrelin;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The column each security type's definition lists are sorted by (saved with the settings).
 */
public class MapSecTypeToSorter extends HashMap<String, ColumnIdEnum> implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The sort column of the type, or the default one. */
	public ColumnIdEnum getSorter(final String secType) {
		final ColumnIdEnum c = get(secType);
		return c != null ? c : ColumnIdEnum.SYMBOL;
	}

	public void setSorter(final String secType, final ColumnIdEnum column) {
		put(secType, column);
	}
}
