package elrelin;

import java.util.ArrayList;

/**
 * The assets of a contract lookup answer.
 */
public class AssetList extends ArrayList {
	private static final long serialVersionUID = 1L;
}
