package scanner;

/**
 * The rule a StockTypeFilter stands for (stocks only, ETFs only, or all). The filter keeps its tag
 * only; the rule itself is applied by the server from the tag sent with the scan.
 */
interface StockMatcher {
}
