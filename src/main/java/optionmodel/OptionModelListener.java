package optionmodel;

/**
 * A row that listens to the option model of its container and redraws when the model changes.
 */
public interface OptionModelListener {
	void attachOptions();

	void detachOptions();

	/** The option model changed for this row. */
	void refreshOptionRow();

	/** The option model's state (active, model present) changed. */
	void refreshOptionState();
}
