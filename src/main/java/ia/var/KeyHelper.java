package ia.var;

/**
 * Prepares the texts a store builds its list keys from.
 */
public class KeyHelper {

	private final CorrelationStore store;

	public KeyHelper(CorrelationStore store) {
		this.store = store;
	}

	/**
	 * The text with surrounding blanks removed, never null.
	 */
	public String normalize(String text) {
		return text == null ? "" : text.trim();
	}

	public CorrelationStore getStore() {
		return store;
	}
}
