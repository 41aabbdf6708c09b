package jclient.record;

/**
 * <h3>Description:</h3>
 * An observer of a record that also wants its market depth, with the depth priority.
 */
public interface DepthObserver {
    int getDepthPriority();
}
