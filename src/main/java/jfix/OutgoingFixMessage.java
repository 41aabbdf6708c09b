package jfix;

/** A message the client sends; subclasses write their fields in writeFields. */
public class OutgoingFixMessage extends FixMessage {
    public OutgoingFixMessage(char type) {
        super(type);
    }
}
