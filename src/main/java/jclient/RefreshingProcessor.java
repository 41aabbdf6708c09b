package jclient;

/**
 * <h3>Description:</h3>
 * A processor that decides whether the client refreshes its pages after the answer.
 */
public interface RefreshingProcessor extends SecDefProcessor {
    boolean shouldRefresh();
}
