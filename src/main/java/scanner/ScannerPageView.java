package scanner;

/**
 * The view a scanner page shows: its content table, or the table of an RFQ or CTT quote helper.
 */
public interface ScannerPageView {
}
