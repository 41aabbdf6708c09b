package elrelin;

import java.util.ArrayList;

/**
 * Securities picked from a list (for example selected bonds).
 */
public class SecurityList extends ArrayList {
	private static final long serialVersionUID = 1L;
}
