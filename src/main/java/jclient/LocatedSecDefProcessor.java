package jclient;

/**
 * <h3>Description:</h3>
 * A processor whose answer goes to a fixed place of a page.
 */
public abstract class LocatedSecDefProcessor implements SecDefProcessor {
    private final TableLocation location;

    protected LocatedSecDefProcessor(TableLocation location) {
        this.location = location;
    }

    public TableLocation getLocation() {
        return location;
    }
}
