package jfix;

/** Security definition request given as body text. */
public class RawSecDefRequest extends FixMessage {
    public RawSecDefRequest(String text) {
        super('c');
        read(text);
        if (get(320) == null) {
            set(320, RequestIds.next("Raw"));
        }
    }

    public String getRequestId() {
        return get(320);
    }
}
