package elrelin;

import java.util.ArrayList;

/**
 * A collection of SecDef objects to iterate.
 */
public class SecDefCollection extends ArrayList {
	private static final long serialVersionUID = 1L;
}
