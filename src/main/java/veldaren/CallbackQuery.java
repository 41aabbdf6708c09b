package veldaren;

import jalrorio.QueryContext;
import jalrorio.QuerySource;
import jutils.Log;

class CallbackQuery extends BaseQuery {
    QueryPanel owner;

    CallbackQuery(QuerySource source, String as[], boolean flag, boolean flag1, boolean flag2, int i, int j, int k, QueryPanel owner) {
        super(source, as, flag, flag1, flag2, i, j, k);
        this.owner = owner;
    }

    @Override
    public boolean runQuery(String s, String s1, String s2, String s3, String s4, QueryContext context) {
        boolean flag = super.runQuery(s, s1, s2, s3, s4, context);
        // The result is returned to the caller at once and also reported later through
        // Log.invokeLater.
        Log.invokeLater(new QueryResultTask(this, flag));
        return flag;
    }

    @Override
    public void close() {
        super.close();
        // The owner is told of the close, then its query reference is cleared so it no longer
        // holds this closed query.
        if (owner != null) {
            owner.queryClosed();
            owner.query = null;
        }
    }
}
