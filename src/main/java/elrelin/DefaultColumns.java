package elrelin;

/**
 * Default columns of the bond tables.
 */
public final class DefaultColumns {
	/** The column bond lists are first sorted by. */
	public static final ColumnIdEnum SORT_COLUMN = ColumnIdEnum.MATURITY;

	private DefaultColumns() {
	}
}
