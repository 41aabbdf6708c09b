package feature.messages;

/**
 * The title of a message or confirmation dialog.
 */
public class DialogTitle {
    private final String text;

    public DialogTitle(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return text;
    }
}
