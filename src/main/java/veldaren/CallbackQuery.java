/*
 * Extends BaseQuery so that each query run hands its result to the owning QueryPanel, and closing
 * the query detaches it from that panel.
 */
package veldaren;

import jalrorio.QueryContext;
import jalrorio.QuerySource;
import jutils.Log;

class CallbackQuery extends BaseQuery {
    QueryPanel owner;

    CallbackQuery(QuerySource source, String fields[], boolean matchCase, boolean exact, boolean matchAll, int first, int maxRows, int minLength, QueryPanel owner) {
        super(source, fields, matchCase, exact, matchAll, first, maxRows, minLength);
        this.owner = owner;
    }

    @Override
    public boolean runQuery(String term0, String term1, String term2, String term3, String term4, QueryContext context) {
        boolean found = super.runQuery(term0, term1, term2, term3, term4, context);
        // The found flag is passed to a QueryResultTask through Log.invokeLater and is also
        // returned unchanged to the caller.
        Log.invokeLater(new QueryResultTask(this, found));
        return found;
    }

    @Override
    public void close() {
        super.close();
        // owner may be null; when it is set, the panel is told first and then its query field is
        // cleared so it stops pointing at this closed query.
        if (owner != null) {
            owner.queryClosed();
            owner.query = null;
        }
    }
}
