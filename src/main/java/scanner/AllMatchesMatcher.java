package scanner;

/** All matching instruments, stocks and ETFs. */
class AllMatchesMatcher implements StockMatcher {
}
