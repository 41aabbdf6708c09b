package belvalio;

import scanner.similarproducts.SimilarProductsScanList;

/** configuration for similar product scan */
public class SimilarProductsSettings {
    // maximum items to display
    private int m_maxItems = 50;
    // list for matching
    private SimilarProductsScanList m_similarProducts = null;

    /** return how many items to bring in */
    public int getMaxItems() {
        return m_maxItems;
    }

    /** set max results  */
    public void setMaxItems(final int maxItems) {
        // Stored as given, with no range check.
        m_maxItems = maxItems;
    }

    /** return similar scan list item */
    public SimilarProductsScanList getSimilarProducts() {
        // Created on first access, so the getter never returns null, even after a null was set.
        if (m_similarProducts == null) {
            m_similarProducts = new SimilarProductsScanList();
        }

        return m_similarProducts;
    }

    /** set similar scan list item */
    public void setSimilarProducts(final SimilarProductsScanList list) {
        m_similarProducts = list;
    }
}
