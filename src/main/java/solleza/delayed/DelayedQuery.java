/*
 * Bundles a query, the error it received and the handler that processes the pair, for
 * HistoricalDialog to list and later hand back.
 */
package solleza.delayed;

import solleza.xml.Query;
import solleza.xml.QueryError;

public class DelayedQuery  {
    private final QueryError error;
    private final Query query;
    private final DelayedQueryHandler handler;
    /**
     * Shared mutable switch read by HistoricalDialog and DelayedDuration, where 0 selects their
     * full paths. HistoricalDialog.onButtonOkPressed raises it by one when GlobalFlags.toggle is
     * set.
     */
    public static int mode = 0;

    public QueryError getError() {
        return error;
    }
    public Query getQuery() {
        return query;
    }
    public DelayedQueryHandler getHandler() {
        return handler;
    }

    public DelayedQuery(QueryError error, Query query, DelayedQueryHandler handler) {
        this.error = error;
        this.query = query;
        this.handler = handler;
    }

}
