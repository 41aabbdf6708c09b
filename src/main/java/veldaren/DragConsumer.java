/*
 * Marks each drag event as consumed while the owner's drag lock is on. Other drags pass through
 * untouched.
 */
package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DragConsumer extends MouseMotionAdapter {
    final DragHost owner;

	private DragConsumer(DragHost owner) {
        this.owner = owner;
    }

	@Override
	public void mouseDragged(MouseEvent e) {
        if (DragHost.isDragLocked(owner)) {
            e.consume();
        }
    }
}
