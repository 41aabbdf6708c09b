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

	/** The definitions as a list (the same list as {@link #getDefinitions()}). */
	public SecDefList getItems() {
		return definitions;
	}

	/** The contracts found, as assets (conid and symbol), in the order of the definitions. */
	public AssetList getAssets() {
		AssetList assets = new AssetList();
		for (Object o : definitions) {
			if (o instanceof Asset) {
				assets.add(o);
			} else if (o instanceof SecDef) {
				SecDef d = (SecDef) o;
				assets.add(new Asset(d.getConid(), d.getSymbol()));
			}
		}
		return assets;
	}
}
