package jclient;

/**
 * <h3>Description:</h3>
 * A selected row that shows a news item; its key opens the item (ItemLauncher.open).
 */
public interface RssRow {
    Object getKey();
}
