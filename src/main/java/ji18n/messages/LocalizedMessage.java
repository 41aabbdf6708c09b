package ji18n.messages;

/**
 * A message from the server in the user's language: its key and its text.
 */
public class LocalizedMessage {
    private final String key;
    private final String text;

    public LocalizedMessage(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    /** The text, or the key when no text came. */
    public String getText() {
        return text != null ? text : key;
    }

    public String toString() {
        return getText();
    }
}
