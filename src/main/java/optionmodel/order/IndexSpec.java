package optionmodel.order;

/**
 * Which index value a futures-implied index subscription asks for: its key (under which the
 * received transform is stored), a label for the log and the parameters sent with the request.
 * DEFAULT asks for the contract's own index with no parameters.
 */
public class IndexSpec {
	public static final IndexSpec DEFAULT = new IndexSpec("IDX", "Index", "");

	private final String key;
	private final String label;
	private final String params;

	public IndexSpec(String key, String label, String params) {
		this.key = key;
		this.label = label;
		this.params = params;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}

	public String getParams() {
		return params;
	}

	public String toString() {
		return label;
	}
}
