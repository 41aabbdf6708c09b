package feature.destination;

/**
 * The destination services of a session: the directory, the routing of orders along route trees,
 * and the per-route settings.
 */
public class DestinationService {
    private final DestinationDirectory directory = new DestinationDirectory();
    private final DestinationRouting routing = new DestinationRouting();
    private final RouteSettings routeSettings = new RouteSettings();

    public DestinationDirectory getDirectory() {
        return directory;
    }

    public DestinationRouting getRouting() {
        return routing;
    }

    public RouteSettings getRouteSettings() {
        return routeSettings;
    }

    /** Adds a listener to the directory; it hears the directory now or once loaded, until detached. */
    public void addListener(DestinationListener listener) {
        listener.attachTo(directory);
        directory.requestDestinations(listener);
    }
}
