package scanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner pages that show RFQ and CTT scans, which the quote and CTT windows link to.
 */
public class ScannerLinks {
    private final List<RiskListener> rfqScanners = new ArrayList<RiskListener>();
    private final List<RiskListener> cttScanners = new ArrayList<RiskListener>();

    public synchronized void addRfqScanner(RiskListener scanner) {
        if (!rfqScanners.contains(scanner))
            rfqScanners.add(scanner);
    }

    public synchronized void removeRfqScanner(RiskListener scanner) {
        rfqScanners.remove(scanner);
    }

    public synchronized void addCttScanner(RiskListener scanner) {
        if (!cttScanners.contains(scanner))
            cttScanners.add(scanner);
    }

    public synchronized void removeCttScanner(RiskListener scanner) {
        cttScanners.remove(scanner);
    }
}
