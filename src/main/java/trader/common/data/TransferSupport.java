package trader.common.data;

import jclient.CustomTable;
import jclient.TablePageModel;

/**
 * Where dragged rows come from: the table and its page, so a drop can tell a move inside the
 * page from a copy into another page.
 */
public class TransferSupport {
	private final CustomTable table;

	private TransferSupport(CustomTable table) {
		this.table = table;
	}

	public static TransferSupport forTable(CustomTable table) {
		return new TransferSupport(table);
	}

	public CustomTable getTable() {
		return table;
	}

	public TablePageModel getPage() {
		return table.page();
	}
}
