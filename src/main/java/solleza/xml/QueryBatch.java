package solleza.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The queries sent for one request; gives the cancels for all of them.
 */
public class QueryBatch {
	private final List queries = new ArrayList();

	public void addQueries(List list) {
		queries.addAll(list);
	}

	public List getQueries() {
		return queries;
	}

	public List getCancelQueries() {
		List cancels = new ArrayList();
		for (Iterator it = queries.iterator(); it.hasNext();) {
			cancels.add(new CancelQuery(((Query) it.next()).getId()));
		}
		return cancels;
	}

	public void clear() {
		queries.clear();
	}

	public boolean isEmpty() {
		return queries.isEmpty();
	}
}
