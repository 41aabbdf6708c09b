package feature.destination;

/**
 * Tells that a destination of the directory was added, changed or removed.
 */
public class DestinationEvent {
    public static final int ADDED = 0;
    public static final int CHANGED = 1;
    public static final int REMOVED = 2;

    private final Destination destination;
    private final int kind;

    public DestinationEvent(Destination destination, int kind) {
        this.destination = destination;
        this.kind = kind;
    }

    public Destination getDestination() {
        return destination;
    }

    public int getKind() {
        return kind;
    }
}
