/*
 * Calls the owner's handleResize on every resize of the component it is attached to. Moves, shows
 * and hides are ignored.
 */
package veldaren;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {
    final ResizeHost owner;

	ResizeListener(ResizeHost owner) {
        this.owner = owner;
    }

	@Override
	public void componentResized(ComponentEvent e) {
        owner.handleResize();
    }
}
