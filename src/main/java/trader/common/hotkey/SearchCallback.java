package trader.common.hotkey;

import java.awt.Component;

import javax.swing.text.JTextComponent;

import jclient.MainWindow;
import jutils.BooleanHolder;
import trader.common.traverse.ComponentVisitor;

/**
 * Finds the search control of the main window (its first editable text field on screen) and moves
 * the focus there; the holder tells whether one was found.
 */
class SearchCallback implements ComponentVisitor {
	private final HotkeyHandler handler;
	private final BooleanHolder found;
	private final MainWindow window;

	SearchCallback(HotkeyHandler handler, BooleanHolder found, MainWindow window) {
		this.handler = handler;
		this.found = found;
		this.window = window;
	}

	public void visit(Component component) {
		if (found.get() || !(component instanceof JTextComponent) || !component.isShowing())
			return;
		JTextComponent field = (JTextComponent) component;
		if (!field.isEditable() || !field.isEnabled())
			return;
		field.requestFocusInWindow();
		field.selectAll();
		found.set(true);
	}
}
