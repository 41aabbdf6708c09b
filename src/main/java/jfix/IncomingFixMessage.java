package jfix;

/** A message received from the server. */
public class IncomingFixMessage extends FixMessage {
    public IncomingFixMessage(String text) {
        read(text);
    }

    public IncomingFixMessage(FixMessage message) {
        super(message.getType());
        getFields().putAll(message.getFields());
    }
}
