package elrelin;

import java.util.ArrayList;

/**
 * Security definitions collected for a batch or an answer.
 */
public class SecurityDefinitionList extends ArrayList {
	private static final long serialVersionUID = 1L;

	public boolean add(SecurityDefinition definition) {
		return super.add(definition);
	}
}
