/*
 * Tells whether a mouse event may open a popup menu, judged by the chosen constant.
 */
package trader.common.traverse;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Which mouse button opens an attached popup menu.
 */
public enum PopupMouseButton {
	PRIMARY,
	SECONDARY,
	BOTH;

	public boolean accepts(MouseEvent e) {
		switch (this) {
		case PRIMARY:
			return SwingUtilities.isLeftMouseButton(e);
		case SECONDARY:
			// The platform's popup trigger counts as well as the right button.
			return e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e);
		default:
			// BOTH accepts any mouse event.
			return true;
		}
	}
}
