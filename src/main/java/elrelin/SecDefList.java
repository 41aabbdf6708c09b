package elrelin;

import java.util.ArrayList;

/**
 * The security definitions of an answer, in the server's order.
 */
public class SecDefList extends ArrayList {
	private static final long serialVersionUID = 1L;

	/** The definitions as items of a choice. */
	public SecDefList getItems() {
		return this;
	}
}
