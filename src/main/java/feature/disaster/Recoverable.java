package feature.disaster;

/**
 * A kind of window the client reopens from the saved layout after a restart: it registers a
 * restore handler under its window name.
 */
public interface Recoverable {
}
