package jalrotor;

/**
 * A row of an account table: the account parameter (key) it shows, its title, name and
 * description.
 */
public class RowDescriptor {

	private final String key;
	private final String title;
	private final String description;

	public RowDescriptor(String key, String title, String description) {
		this.key = key;
		this.title = title;
		this.description = description;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
