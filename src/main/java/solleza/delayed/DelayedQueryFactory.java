package solleza.delayed;

import java.util.ArrayList;
import java.util.List;

import solleza.xml.Query;
import solleza.xml.QueryError;

/**
 * Makes the retry of a refused history query: the same query asking for delayed data, under an
 * id of its own.
 */
public class DelayedQueryFactory {
	/** The queries to send instead of the refused one. */
	public List create(Query query, QueryError error) {
		List list = new ArrayList();
		Query delayed = query.toDelayed();
		delayed.setId(query.getId() + "-D");
		list.add(delayed);
		return list;
	}
}
