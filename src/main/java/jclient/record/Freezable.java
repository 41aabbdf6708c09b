package jclient.record;

/**
 * <h3>Description:</h3>
 * An observer that can be frozen (shows the last values while no live data is wanted).
 */
public interface Freezable {
    boolean isFrozen();
}
