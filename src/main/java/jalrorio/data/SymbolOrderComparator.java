package jalrorio.data;

import java.util.Comparator;

/**
 * Order of the combo symbol lists: alphabetical without regard to case, then by exact text so
 * that symbols differing only in case keep a fixed order; nulls last.
 */
class SymbolOrderComparator implements Comparator {
    public int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        String x = a.toString();
        String y = b.toString();
        int c = x.compareToIgnoreCase(y);
        return c != 0 ? c : x.compareTo(y);
    }
}
