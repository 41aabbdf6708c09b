package jalrorio;

/**
 * Told when the server rejected its request, with the reason.
 */
public interface RejectionListener {
	void onRejected(String reason);
}
