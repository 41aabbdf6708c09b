package trader.action;

import jtable.basic.BasicTable;

/**
 * The table an action section shows: the rows its actions work on.
 */
public class ActionLayout {
	private final BasicTable table;

	public ActionLayout(BasicTable table) {
		this.table = table;
	}

	public BasicTable getTable() {
		return table;
	}
}
