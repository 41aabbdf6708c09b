package jalrorio;

import java.util.ArrayList;
import java.util.List;

/**
 * What one run of a query found: the indexes of the matching rows of its source, in source order.
 */
public class QueryContext {
    private final List<Integer> rows = new ArrayList<Integer>();

    public synchronized void addRow(int row) {
        rows.add(Integer.valueOf(row));
    }

    public synchronized List<Integer> getRows() {
        return new ArrayList<Integer>(rows);
    }

    public synchronized int size() {
        return rows.size();
    }

    public synchronized void clear() {
        rows.clear();
    }
}
