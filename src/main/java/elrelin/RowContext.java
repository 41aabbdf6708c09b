package elrelin;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor rows of a row model: they are added to an editor by populate, and cleared.
 */
public class RowContext {
	private final List<Component> rows = new ArrayList<Component>();

	public void addRow(final Component row) {
		rows.add(row);
	}

	public List<Component> getRows() {
		return rows;
	}

	/** Adds every row to the editor's rows panel. */
	public void populate(final RowEditorPanel editor) {
		for (Component c : rows) {
			editor.getRowsPanel().add(c);
		}
	}

	public void clear() {
		rows.clear();
	}
}
