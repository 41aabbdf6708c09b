package trader.common.buttons;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Edits a table's cells in a plain text field, started by a single click; an edit in progress is
 * committed when the table loses the focus.
 */
public class TextFieldEditor {

	private TextFieldEditor() {
	}

	public static void install(JTable table) {
		DefaultCellEditor editor = new DefaultCellEditor(new JTextField());
		editor.setClickCountToStart(1);
		table.setDefaultEditor(Object.class, editor);
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	}
}
