package jtable.basic;

import javax.swing.Action;

/**
 * A column of buttons running an action for the row; the header is the action's name.
 */
public class TableActionColumn extends NonEditableColumn {
	private final Action action;

	public TableActionColumn( Action action) {
		this.action = action;
		setWidth( 50);
	}

	public Action getAction() { return action; }

	public String getHeaderText() {
		Object name = action.getValue( Action.NAME);
		return name == null ? "" : name.toString();
	}

	@Override public Object getCellValue( Object row) {
		return getHeaderText();
	}
}
