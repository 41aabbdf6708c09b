package jclient;

/**
 * Listener of the order book's ticket events and of the session's start and stop.
 */
public interface OrderEventListener {
	/** An order's pending state changed. */
	void onPendingChanged(FixOrder order, boolean pending);

	/** A ticket was added to the book. */
	void onTicketAdded(FixOrder order);

	/** The session started. */
	void onStart();

	/** The session stopped. */
	void onStop();
}
