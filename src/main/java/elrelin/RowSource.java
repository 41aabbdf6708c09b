package elrelin;

/**
 * Rows whose column values can be read by column id.
 */
public interface RowSource {
	int size();

	Row getRow(int index);

	/** One row: the value of a column in a value context. */
	interface Row {
		Object getValue(ColumnIdEnum column, Object context);
	}
}
