/*
 * Parses raw text once and answers tag lookups. Tag 35 is read from the parsed type because
 * parsing keeps it out of the field map.
 */
package jfix;

/** Reads header fields of a raw message. */
public class FixHeader {
    private final FixMessage message;

    public FixHeader(String rawMessage) {
        message = FixMessage.parse(rawMessage);
    }

    public String getValue(int tag) {
        if (tag == 35) {
            return String.valueOf(message.getType());
        }
        return message.get(tag);
    }
}
