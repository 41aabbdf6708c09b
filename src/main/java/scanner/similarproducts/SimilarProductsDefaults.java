package scanner.similarproducts;

import jxmlable.DontObfuscate;

/**
 * The default similar-products scans the scanner parameters carry; the Defaults button of the
 * list brings them back.
 */
public class SimilarProductsDefaults implements DontObfuscate {
    private SimilarProductsScanList m_scans;

    /** The default scans; an empty list when the parameters name none. */
    public SimilarProductsScanList getScans() {
        return m_scans == null ? new SimilarProductsScanList() : m_scans;
    }
}
