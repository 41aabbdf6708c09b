package veldaren;

import jalrorio.QueryContext;
import jalrorio.QuerySource;

/**
 * A query over the rows of a source: up to five terms, matched against the named fields in order
 * (a blank term, or one shorter than the minimum length, matches every row). The matching rows
 * from the first one on, at most maxRows of them (0: no limit), go into the context.
 */
class BaseQuery {
    private final QuerySource source;
    private final String[] fields;
    private final boolean matchCase;
    private final boolean exact;
    private final boolean matchAll;
    private final int first;
    private final int maxRows;
    private final int minLength;
    private boolean closed;

    /**
     * @param matchCase terms match only in the same case
     * @param exact a term must equal the whole value (else the value need only contain it)
     * @param matchAll every term must match (else any one matching term is enough)
     */
    BaseQuery(QuerySource source, String[] fields, boolean matchCase, boolean exact, boolean matchAll, int first,
            int maxRows, int minLength) {
        this.source = source;
        this.fields = fields;
        this.matchCase = matchCase;
        this.exact = exact;
        this.matchAll = matchAll;
        this.first = first;
        this.maxRows = maxRows;
        this.minLength = minLength;
    }

    /** Runs the query; true when it found any row. A closed query finds nothing. */
    public boolean runQuery(String term0, String term1, String term2, String term3, String term4, QueryContext context) {
        if (closed || source == null) {
            return false;
        }
        String[] terms = { term0, term1, term2, term3, term4 };
        int found = 0;
        int added = 0;
        for (int row = 0; row < source.getRowCount() && (maxRows <= 0 || added < maxRows); row++) {
            if (matches(row, terms) && found++ >= first) {
                context.addRow(row);
                added++;
            }
        }
        return added > 0;
    }

    private boolean matches(int row, String[] terms) {
        boolean any = false;
        boolean all = true;
        boolean used = false;
        for (int i = 0; i < terms.length && i < fields.length; i++) {
            String term = terms[i] == null ? "" : terms[i].trim();
            if (term.length() == 0 || term.length() < minLength) {
                continue;
            }
            used = true;
            String value = source.getValue(row, fields[i]);
            boolean hit = value != null && matches(value, term);
            any |= hit;
            all &= hit;
        }
        return !used || (matchAll ? all : any);
    }

    private boolean matches(String value, String term) {
        if (!matchCase) {
            value = value.toLowerCase();
            term = term.toLowerCase();
        }
        return exact ? value.equals(term) : value.contains(term);
    }

    public void close() {
        closed = true;
    }
}
