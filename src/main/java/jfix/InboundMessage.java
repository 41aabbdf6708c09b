package jfix;

/** A message as received, with the time it came in. */
public class InboundMessage extends FixMessage {
    private final long receivedAt = System.currentTimeMillis();

    public InboundMessage(String text) {
        read(text);
    }

    public long getReceivedAt() {
        return receivedAt;
    }
}
