package jfix;

/** A message for a parent order component, given as body text. */
public class ParentComponent extends FixMessage {
    public ParentComponent(String text) {
        super('U');
        read(text);
    }
}
