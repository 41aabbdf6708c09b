package elrelin;

import java.util.ArrayList;

/**
 * An ordered list of column ids; the order is the column order of the table.
 */
public class ColumnIdList extends ArrayList<ColumnIdEnum> {
	private static final long serialVersionUID = 1L;
}
