package scanner;

import java.util.Comparator;

/**
 * Orders scan result listeners by the rank of their contract (those without a contract last).
 */
class ScanResultComparator implements Comparator {
    public int compare(Object a, Object b) {
        Contract ca = ((ScanResultListener) a).getScanContract();
        Contract cb = ((ScanResultListener) b).getScanContract();
        if (ca == null || cb == null)
            return ca == cb ? 0 : (ca == null ? 1 : -1);
        return Integer.compare(ca.getRank(), cb.getRank());
    }
}
