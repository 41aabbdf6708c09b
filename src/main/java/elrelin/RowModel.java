package elrelin;

/**
 * What a row editor edits: its rows, the selected item, and an update after a change.
 */
public interface RowModel {
	RowContext getContext();

	void select(Object selected);

	void update();
}
