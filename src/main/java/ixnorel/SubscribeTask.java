package ixnorel;

/**
 * Error and warning codes sent to API clients, with their text.
 */
public class SubscribeTask {
    public static final SubscribeTask DUPLICATE_TICKER_ID = new SubscribeTask(102, "Duplicate ticker id");
    public static final SubscribeTask INVALID_SYMBOL = new SubscribeTask(200, "No security definition has been found for the request");
    public static final SubscribeTask FUNDAMENTALS_ERROR = new SubscribeTask(430, "Fundamentals data error");
    public static final SubscribeTask VALIDATION_ERROR = new SubscribeTask(321, "Error validating request");
    public static final SubscribeTask PROCESSING_ERROR = new SubscribeTask(322, "Error processing request");
    public static final SubscribeTask DEPTH_LIMIT = new SubscribeTask(309, "Max number (3) of market depth requests has been reached");
    public static final SubscribeTask DEPTH_HALTED = new SubscribeTask(317, "Market depth data has been reset");
    public static final SubscribeTask MARKET_DATA_WARNING = new SubscribeTask(10167, "Requested market data is not subscribed");

    private final int code;
    private final String text;

    public SubscribeTask(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    /** The same code with the text followed by details. */
    public SubscribeTask withText(String details) {
        return new SubscribeTask(code, details == null || details.length() == 0 ? text : text + ": " + details);
    }

    @Override
    public String toString() {
        return code + " " + text;
    }
}
