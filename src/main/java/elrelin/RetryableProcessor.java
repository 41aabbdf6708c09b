package elrelin;

/**
 * A definition processor that can send its request again after a failure.
 */
public interface RetryableProcessor {
	void retry(String requestId);
}
