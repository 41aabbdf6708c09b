package jbasket;

/**
 * An entry of an item list: the object it stands for (a window, a basket) and whether that object
 * was closed.
 */
public class ListItem {
    private final Object value;
    private boolean closed;

    public ListItem(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
