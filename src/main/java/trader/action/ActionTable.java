package trader.action;

import jtable.basic.BasicTable;

/**
 * The table an action section shows: the rows its actions work on.
 */
public class ActionTable {
	private final BasicTable table;

	public ActionTable(BasicTable table) {
		this.table = table;
	}

	public BasicTable getTable() {
		return table;
	}
}
