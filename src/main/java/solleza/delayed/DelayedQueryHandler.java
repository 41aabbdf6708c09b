package solleza.delayed;

import solleza.xml.Query;
import solleza.xml.QueryError;

/**
 * Decides what happens to a history query the server refused for lack of real-time data.
 */
public interface DelayedQueryHandler {
	/** The user declined delayed data (or closed the notice): the query fails. */
	void handle(Query query, QueryError error);

	/**
	 * The user accepted delayed data: the query is sent again for delayed data.
	 *
	 * @param always the user also chose to get delayed data without asking
	 */
	void handle(Query query, QueryError error, boolean always);
}
