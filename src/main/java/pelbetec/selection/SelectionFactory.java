package pelbetec.selection;

import java.util.ArrayList;
import java.util.List;

import jclient.TableRow;

/**
 * Makes selection items from table rows, and registers actions for a selection request.
 */
public class SelectionFactory {

	private static final List s_registered = new ArrayList();

	private SelectionFactory() {
	}

	/** One item per row with a contract or an order. */
	public static SelectionItem[] create(TableRow[] rows, SelectionContext context, SelectionSource source) {
		List out = new ArrayList();
		for (int i = 0; rows != null && i < rows.length; i++) {
			AccountInfo info = toItem(rows[i], source);
			if (info != null) {
				out.add(info);
			}
		}
		return (AccountInfo[]) out.toArray(new AccountInfo[out.size()]);
	}

	/** The items of one row. */
	public static SelectionItem[] createItems(TableRow row, SelectionContext context) {
		return create(row == null ? null : new TableRow[] { row }, context, null);
	}

	static AccountInfo toItem(TableRow row, SelectionSource source) {
		if (row == null || (row.getContext() == null && row.getOrder() == null)) {
			return null;
		}
		return new AccountInfo(row.getContext(), row.getOrder(), source, row);
	}

	/** Records that the action is offered for the request's selection. */
	public static void register(SelectionRequest request, Object action) {
		if (request == null || action == null) {
			return;
		}
		request.addAction(action);
		synchronized (s_registered) {
			s_registered.remove(request);
			s_registered.add(request);
		}
	}
}
