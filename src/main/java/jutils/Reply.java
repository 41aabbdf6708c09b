package jutils;

/**
 * A reply to a request: ok or failed, with its data or error text.
 */
public class Reply {
    private final boolean ok;
    private final Object data;
    private final String error;

    public Reply(Object data) {
        this.ok = true;
        this.data = data;
        this.error = null;
    }

    public Reply(String error, boolean failed) {
        this.ok = !failed;
        this.data = null;
        this.error = error;
    }

    public boolean isOk() { return ok; }
    public Object getData() { return data; }
    public String getError() { return error; }
}
