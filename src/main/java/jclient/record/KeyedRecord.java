package jclient.record;

/**
 * A record found again by its key.
 */
public interface KeyedRecord {
	Object getKey();
}
