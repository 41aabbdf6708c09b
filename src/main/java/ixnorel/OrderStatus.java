package ixnorel;

/**
 * Status of an order placed by an API client, as reported back to it.
 */
public enum OrderStatus {
    PENDING_SUBMIT("PendingSubmit"),
    SUBMITTED("Submitted"),
    FILLED("Filled"),
    CANCELLED("Cancelled"),
    REJECTED("Rejected"),
    FAILED("Failed");

    private final String text;

    OrderStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
