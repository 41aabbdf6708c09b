package jclient;

/**
 * <h3>Description:</h3>
 * A broadcast message for the listeners of a record: its kind and text.
 */
public class BroadcastMessage {
    private final int type;
    private final String text;

    public BroadcastMessage(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return "Broadcast[" + type + "] " + text;
    }
}
