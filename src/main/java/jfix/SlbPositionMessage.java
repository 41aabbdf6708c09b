package jfix;

/** A message of the SLB positions for the SLB service, given as body text. */
public class SlbPositionMessage extends FixMessage {
    public SlbPositionMessage(String text) {
        super('U');
        read(text);
    }
}
