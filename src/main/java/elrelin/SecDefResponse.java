package elrelin;

/**
 * The answer to a security-definition request: the request id and the definitions found.
 */
public class SecDefResponse {
	private final int requestId;
	private final SecDefList definitions;

	public SecDefResponse(int requestId, SecDefList definitions) {
		this.requestId = requestId;
		this.definitions = definitions != null ? definitions : new SecDefList();
	}

	public int getRequestId() {
		return requestId;
	}

	public SecDefList getDefinitions() {
		return definitions;
	}

	public SecDefList getSecDefs() {
		return definitions;
	}

	public SecDefList getContracts() {
		return definitions;
	}

	public boolean isEmpty() {
		return definitions.isEmpty();
	}
}
