package scanner.similarproducts;

/**
 * Told when the list of similar-products scans was replaced.
 */
interface ScanListObserver {
    void onScanListChanged(SimilarProductsScanList newList);
}
