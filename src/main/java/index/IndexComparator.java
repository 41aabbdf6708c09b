package index;

import java.util.Comparator;

/**
 * Orders indexes by their text (symbol@exchange), ignoring case.
 */
class IndexComparator implements Comparator {
    final IndexManager manager;

    IndexComparator(IndexManager manager) {
        this.manager = manager;
    }

    public int compare(Object a, Object b) {
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }
}
