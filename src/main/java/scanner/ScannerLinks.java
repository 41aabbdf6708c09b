package scanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner pages that show RFQ and CTT scans, which the quote and CTT windows link to.
 */
public class ScannerLinks {
    private final List<ScannerPageModel> rfqScanners = new ArrayList<ScannerPageModel>();
    private final List<ScannerPageModel> cttScanners = new ArrayList<ScannerPageModel>();

    public synchronized void addRfqScanner(ScannerPageModel scanner) {
        if (!rfqScanners.contains(scanner))
            rfqScanners.add(scanner);
    }

    public synchronized void removeRfqScanner(ScannerPageModel scanner) {
        rfqScanners.remove(scanner);
    }

    public synchronized void addCttScanner(ScannerPageModel scanner) {
        if (!cttScanners.contains(scanner))
            cttScanners.add(scanner);
    }

    public synchronized void removeCttScanner(ScannerPageModel scanner) {
        cttScanners.remove(scanner);
    }
}
