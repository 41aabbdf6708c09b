package elrelin.batch;

/**
 * One request of a batch: the key the answer is filed under and the request text sent.
 */
public class BatchRequest {
  private final String key;
  private final String message;

  public BatchRequest(final String key, final String message) {
    this.key = key;
    this.message = message;
  }

  public String getKey() {
    return key;
  }

  public String getMessage() {
    return message;
  }
}
