package scanner;

/** Stocks only, no ETFs. */
class StockOnlyMatcher implements StockMatcher {
}
