package belvalio.chart;

import java.io.Serializable;

/**
 * Identifies a graph of a chart: its name and what it shows.
 */
public class GraphKey implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final GraphKey NULL = new GraphKey("", "");

	private String name;
	private String type;

	/** For the settings reader, which then sets the fields. */
	private GraphKey() {
		this("", "");
	}

	public GraphKey(String name, String type) {
		this.name = name == null ? "" : name;
		this.type = type == null ? "" : type;
	}

	/** The key of the graph. */
	public GraphKey(TwsGraphSettings graph) {
		this(graph.getKey().getName(), graph.getKey().getType());
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public boolean equals(Object o) {
		return o instanceof GraphKey && ((GraphKey) o).name.equals(name) && ((GraphKey) o).type.equals(type);
	}

	public int hashCode() {
		return name.hashCode() * 31 + type.hashCode();
	}

	public String toString() {
		return type.length() == 0 ? name : name + "@" + type;
	}
}
