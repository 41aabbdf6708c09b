package veldaren;

/**
 * Reports a query's result to its panel on the event thread.
 */
class QueryResultTask implements Runnable {
    private final CallbackQuery query;
    private final boolean found;

    QueryResultTask(CallbackQuery query, boolean found) {
        this.query = query;
        this.found = found;
    }

    public void run() {
        if (query.owner != null) {
            query.owner.queryFinished(query, found);
        }
    }
}
