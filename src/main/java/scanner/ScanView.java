package scanner;

/**
 * The view of a scanner page that takes the scan's results (see ScanResultConsumer).
 */
public interface ScanView extends ScannerPageView {
}
