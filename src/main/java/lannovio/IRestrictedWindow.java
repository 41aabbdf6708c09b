package lannovio;

/**
 * A window that only some users may open, by its type.
 */
public interface IRestrictedWindow {
    /** The restricted window types. */
    enum Type { MARKET_DEPTH_WINDOW, CLICK_TRADER_WINDOW }

    Type getWindowType();
}
