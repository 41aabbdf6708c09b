package jalrotor;

/**
 * A row of the summary table shown for all accounts together; its label is its title.
 */
public class SummaryRowDescriptor extends RowDescriptor {

	public SummaryRowDescriptor(String key, String label, String description) {
		super(key, label, description);
	}

	public String getLabel() {
		return getTitle();
	}
}
