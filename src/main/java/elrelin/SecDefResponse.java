package elrelin;

/**
 * The answer to a security-definition request: the request id and the definitions found.
 */
public class SecDefResponse {
	private final String requestId;
	private final SecDefList definitions;

	public SecDefResponse(String requestId, SecDefList definitions) {
		this.requestId = requestId;
		this.definitions = definitions != null ? definitions : new SecDefList();
	}

	/** The id the request was sent under (as SecDefRequestProcessor keeps its pending requests). */
	public String getRequestId() {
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

	/**
	 * The answer a security definition message (35=d) carries: the request id (320) and the
	 * definition found, if any: contract id 48, symbol 55, type 167, exchange 207, currency 15,
	 * description 107.
	 */
	public static SecDefResponse of(jfix.FixMessage m) {
		SecDefList list = new SecDefList();
		if (m.has(48)) {
			SecDefMessage d = new SecDefMessage();
			d.setConid(m.getInt(48));
			d.setSymbol(m.get(55));
			d.setType(jfix.PositionType2.parse(m.get(167)));
			d.setExchange(m.get(207));
			d.setCurrency(m.get(15));
			d.setDescription(m.get(107));
			// 969: the price increment (minimum tick) of the contract
			d.setMinTick(m.has(969) ? m.getDouble(969) : 0);
			// 6114: the exchanges the contract trades on, comma separated
			d.setValidExchanges(m.get(6114));
			list.add(d);
		}
		return new SecDefResponse(m.get(320), list);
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
