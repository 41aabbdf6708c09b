package jalrotor;

/**
 * A row of the summary table shown for all accounts together; its label is its title.
 */
public class TextFieldEditor extends RowDescriptor {

	public TextFieldEditor(String key, String label, String description) {
		super(key, label, description);
	}

	public String getLabel() {
		return getTitle();
	}
}
