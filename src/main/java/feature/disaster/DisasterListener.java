package feature.disaster;

/**
 * A panel that takes part in the recovery of the client after a restart (see {@link Recoverable}).
 */
public interface DisasterListener {
}
