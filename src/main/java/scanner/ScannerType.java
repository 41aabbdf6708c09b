package scanner;

/**
 * What a scan subscription is for: the market scanner page or the similar-products list.
 */
public enum ScannerType {
    MARKET_SCANNER,
    SIMILAR_PRODUCTS
}
