package solleza.xml;

/**
 * The parameters of a history request before it is split into queries.
 */
public class QueryRequest {
	private final Object settings;
	private final String name;
	private final int id;

	public QueryRequest(Object settings, String name, int id) {
		this.settings = settings;
		this.name = name;
		this.id = id;
	}

	public Object getSettings() {
		return settings;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}
}
