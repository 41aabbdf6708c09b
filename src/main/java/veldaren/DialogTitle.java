package veldaren;

/**
 * The title of a managed dialog, handed to ManagedDialog's constructors.
 */
public class DialogTitle {
    private final String text;

    public DialogTitle(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
