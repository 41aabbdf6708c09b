package jfix;

/** A status message from the server (tag 58 text). */
public class FixStatusMessage extends FixMessage {
    public FixStatusMessage(FixMessage message) {
        super(message.getType());
        getFields().putAll(message.getFields());
    }
}
