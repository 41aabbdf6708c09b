package jconnection;

/** A message received from a service, as text. */
public class Packet {
    private final String text;

    public Packet(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
