package solleza.xml;

import java.util.ArrayList;

/**
 * Queries waiting to be sent.
 */
public class QuerySet extends ArrayList {
	private static final long serialVersionUID = 1L;

	public boolean add(Query q) {
		return super.add(q);
	}
}
