package scanner;

import jclient.TradingClient;

/**
 * Makes sure the scanner parameters are there for a window that describes scans (the
 * similar-products list): asking for them queues the parameter request when none are stored yet.
 */
public class ScannerSupport {
    private ScannerSupport() {
    }

    public static void initialize(Object context) {
        TradingClient.instance().getScannerManager().getParameters(null);
    }
}
