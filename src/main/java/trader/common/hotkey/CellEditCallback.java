package trader.common.hotkey;

import java.awt.Component;

import jtable.basic.BasicTable;

/**
 * Gives the keyboard focus to a cell editor a hotkey opened.
 */
class CellEditCallback implements Runnable {
	private final HotkeyHandler handler;
	private final BasicTable table;

	CellEditCallback(HotkeyHandler handler, BasicTable table) {
		this.handler = handler;
		this.table = table;
	}

	public void run() {
		Component editor = table.getEditorComponent();
		if (editor != null)
			editor.requestFocusInWindow();
	}
}
