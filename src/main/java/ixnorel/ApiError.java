/*
 * Pairs a numeric code with its message text as an immutable value. The shared constants cover the
 * common cases, and withText builds a new error carrying extra details while leaving the constant
 * itself unchanged.
 */
package ixnorel;

/**
 * Error and warning codes sent to API clients, with their text.
 */
public class ApiError {
    public static final ApiError DUPLICATE_TICKER_ID = new ApiError(102, "Duplicate ticker id");
    public static final ApiError INVALID_SYMBOL = new ApiError(200, "No security definition has been found for the request");
    public static final ApiError FUNDAMENTALS_ERROR = new ApiError(430, "Fundamentals data error");
    public static final ApiError VALIDATION_ERROR = new ApiError(321, "Error validating request");
    public static final ApiError PROCESSING_ERROR = new ApiError(322, "Error processing request");
    public static final ApiError DEPTH_LIMIT = new ApiError(309, "Max number (3) of market depth requests has been reached");
    public static final ApiError DEPTH_HALTED = new ApiError(317, "Market depth data has been reset");
    public static final ApiError MARKET_DATA_WARNING = new ApiError(10167, "Requested market data is not subscribed");

    /**
     * Written to the client as the code field of an error message by ClientSession.sendError.
     */
    private final int code;
    private final String text;

    public ApiError(int code, String text) {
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
    public ApiError withText(String details) {
        // Example: INVALID_SYMBOL.withText("bad exchange") gives code 200 with the text followed
        // by ": bad exchange"; null or empty details give a new object with the text unchanged.
        return new ApiError(code, details == null || details.length() == 0 ? text : text + ": " + details);
    }

    @Override
    public String toString() {
        // Yields for example "102 Duplicate ticker id".
        return code + " " + text;
    }
}
