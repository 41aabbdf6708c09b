/*
 * Appends tag=value pairs, each followed by SOH, to one buffer in call order, with no header, type
 * or trailer. A null String value is skipped, and doubles go through FixFormat.
 */
package jfix;

/** Collects fields for an outgoing message. */
public class MessageBuilder {
    private final StringBuffer buffer = new StringBuffer();

    public MessageBuilder add(int tag, String value) {
        FixMessage.appendTag(buffer, tag, value);
        return this;
    }

    public MessageBuilder add(int tag, int value) {
        FixMessage.appendTag(buffer, tag, value);
        return this;
    }

    public MessageBuilder add(int tag, double value) {
        FixMessage.appendTag(buffer, tag, value);
        return this;
    }

    public String getText() {
        return buffer.toString();
    }
}
