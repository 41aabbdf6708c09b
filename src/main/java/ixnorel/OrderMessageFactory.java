package ixnorel;

/**
 * Messages about orders reported to API clients and to the order's owner: a code, a text and
 * whether it rejects the order. The shared factories create them from a text or a code.
 */
public class OrderMessageFactory {
    public static final OrderMessageFactory instance = new OrderMessageFactory(0, "", false);
    public static final OrderMessageFactory errorFactory = instance;
    public static final OrderMessageFactory messageFactory = instance;
    public static final OrderMessageFactory rejectionMessage = new OrderMessageFactory(201, "Order rejected", true);
    public static final OrderMessageFactory CLEARING_MODE_REQUIRED = new OrderMessageFactory(464, "A clearing mode is required", true);
    public static final OrderMessageFactory ALLOCATION_NOT_ALLOWED = new OrderMessageFactory(465, "Allocation is not allowed for this account", true);

    private final int code;
    private final String text;
    private final boolean rejection;

    public OrderMessageFactory(int code, String text, boolean rejection) {
        this.code = code;
        this.text = text;
        this.rejection = rejection;
    }

    public int getCode() { return code; }

    public String getText() { return text; }

    public boolean isRejection() { return rejection; }

    public OrderMessageFactory createRejection(String message) {
        return new OrderMessageFactory(201, message, true);
    }

    public OrderMessageFactory createRejection(ji18n.messages.LocalizedMessage message) {
        return createRejection(message == null ? null : message.getText());
    }

    public OrderMessageFactory createWarning(String message) {
        return new OrderMessageFactory(399, message, false);
    }

    /** The message of an error code. */
    public OrderMessageFactory create(int errorCode) {
        return new OrderMessageFactory(errorCode, "Error " + errorCode, true);
    }

    public OrderMessageFactory fromCode(int errorCode) {
        return create(errorCode);
    }

    /** The message of a code read from a reason text. */
    public OrderMessageFactory create(feature.messages.MessageCode code) {
        return new OrderMessageFactory(code.getCode(), code.getText(), true);
    }

    public OrderMessageFactory fromCode(feature.messages.MessageCode code) {
        return create(code);
    }

    public OrderMessageFactory fromText(String message) {
        return new OrderMessageFactory(0, message, false);
    }

    @Override
    public String toString() {
        return code + " " + text;
    }
}
