package jfix;

/** Destinations orders can be routed to: any non-blank name. */
public class Exchanges {
    public static boolean isSupported(String destination) {
        return destination != null && destination.trim().length() > 0;
    }
}
