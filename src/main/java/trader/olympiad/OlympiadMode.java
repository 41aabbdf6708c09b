package trader.olympiad;

/**
 * Whether a contract takes part in a trading contest, which gives it a separate user order book.
 */
public enum OlympiadMode {
    NONE
}
