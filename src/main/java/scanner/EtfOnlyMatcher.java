package scanner;

/** ETFs only, no stocks. */
class EtfOnlyMatcher implements StockMatcher {
}
