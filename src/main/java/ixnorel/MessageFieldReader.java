package ixnorel;

/**
 * The fields of a message from an API client (separated by NUL), read one by one.
 */
public class MessageFieldReader {
    private final String[] fields;
    private int pos;

    public MessageFieldReader(String message) {
        this.fields = message == null ? new String[0] : message.split("\u0000", -1);
    }

    public boolean hasMore() {
        return pos < fields.length;
    }

    public String next() {
        return pos < fields.length ? fields[pos++] : "";
    }

    /** The fields not read yet, joined by '_'. */
    public String rest() {
        StringBuilder sb = new StringBuilder();
        while (pos < fields.length) {
            if (sb.length() > 0) {
                sb.append('_');
            }
            sb.append(fields[pos++]);
        }
        return sb.toString();
    }
}
