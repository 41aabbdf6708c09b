package feature.destination;

/**
 * Receives the destination model when the directory answers a request, and the changes of the
 * directory afterwards.
 */
public abstract class DestinationListener {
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
