package jutils;

/**
 * An event of the client handed to callback listeners: its kind and data.
 */
public class ClientEvent extends Event {
    private final String kind;
    private final Object data;

    public ClientEvent(Object source, String kind, Object data) {
        super(source);
        this.kind = kind;
        this.data = data;
    }

    public String getKind() {
        return kind;
    }

    public Object getData() {
        return data;
    }
}
