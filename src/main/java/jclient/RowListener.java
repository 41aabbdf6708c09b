package jclient;

import jclient.record.RecordObserver;

/**
 * A source of row values a totals row listens to: it registers the row (with a notification
 * priority) and unregisters it again.
 */
public interface RowListener {
	void register(RecordObserver observer, int priority);

	void unregister(RecordObserver observer);
}
