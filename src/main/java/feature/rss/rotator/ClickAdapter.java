/*
 * Passes each mouse click and its click count to the owning panel's onClick handler.
 */
package feature.rss.rotator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickAdapter extends MouseAdapter {

	final RotatorPanel panel;

	 ClickAdapter(RotatorPanel panel) {
		super();
		this.panel = panel;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		panel.onClick(e, e.getClickCount());
	}
	
}
