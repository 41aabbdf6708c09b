package jfix;

/** A message parsed from its text. */
public class ParsedMessage extends FixMessage {
    public static ParsedMessage parse(String text) {
        ParsedMessage m = new ParsedMessage();
        m.read(text);
        return m;
    }
}
