package jclient;

/**
 * <h3>Description:</h3>
 * Where a request for historical charts comes from (a page, a window); the chart view factory
 * opens the history charts for it.
 */
public interface HistorySource {
}
