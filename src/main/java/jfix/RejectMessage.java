package jfix;

/** A request rejected by the server: tag 58 reason, tag 320 request id. */
public class RejectMessage extends FixMessage {
    public RejectMessage(FixMessage message) {
        super('3');
        getFields().putAll(message.getFields());
    }

    public String getReason() {
        return get(58);
    }

    public String getRequestId() {
        return get(320);
    }
}
