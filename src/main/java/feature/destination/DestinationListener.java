package feature.destination;

/**
 * Receives the destination model when the directory answers a request, and the changes of the
 * directory afterwards.
 */
public abstract class DestinationListener {
    private DestinationDirectory directory;

    /** Set when the listener is added to a directory, so detach knows where to leave. */
    void attachTo(DestinationDirectory directory) {
        this.directory = directory;
    }

    /** Stops hearing the directory it was added to. */
    public void detach() {
        DestinationDirectory d = directory;
        directory = null;
        if (d != null) {
            d.removeListener(this);
        }
    }

    /** @return true when the request must wait for the directory rather than get null */
    public boolean isRequired() {
        return true;
    }

    /** @return true when the listener is removed after its first answer */
    public boolean isExclusive() {
        return true;
    }

    /** The directory's answer; null when destinations are not available. */
    public void onDestinations(DestinationModel model) {
    }

    public void destinationChanged(DestinationEvent event) {
    }
}
