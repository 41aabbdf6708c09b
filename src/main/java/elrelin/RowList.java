package elrelin;

import java.util.ArrayList;

/**
 * The contract rows of a result, in result order.
 */
class RowList extends ArrayList {
	private static final long serialVersionUID = 1L;
}
