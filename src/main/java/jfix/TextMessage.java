package jfix;

/** A message given as ready body text (tag=value pairs separated by SOH; type in tag 35). */
public class TextMessage extends FixMessage {
    public TextMessage(String text) {
        super('U');
        read(text);
    }
}
