package scanner;

import jmdclient.ResultRow;

/**
 * Hears of the contract rows a ScanManager request brought back, or of its failure.
 */
public interface ScanManagerListener {
    void onResults(ResultRow[] rows);

    void onRequestFailed();
}
