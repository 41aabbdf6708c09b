package elrelin;

import jfix.PositionType2;

/**
 * What a security-definition window lists: the security type asked for and the definitions
 * received for it.
 */
public class SecDefContent {
	private final SecDefList definitions = new SecDefList();

	/** The security type the window lists; none by default. */
	public PositionType2 getSecType() {
		return null;
	}

	public SecDefList getDefinitions() {
		return definitions;
	}

	public void setDefinitions(SecDefList list) {
		definitions.clear();
		if (list != null) {
			definitions.addAll(list);
		}
	}
}
