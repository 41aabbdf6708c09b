package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * Passes mouse motion events to another listener, except while it is switched off (for instance
 * during a column drag of the table header).
 */
public class MouseMotionForwarder implements MouseMotionListener {
    private final MouseMotionListener target;
    private boolean enabled = true;

    public MouseMotionForwarder(MouseMotionListener target) {
        this.target = target;
    }

    public MouseMotionListener getTarget() {
        return target;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void mouseDragged(MouseEvent e) {
        if (enabled && target != null && !e.isConsumed()) {
            target.mouseDragged(e);
        }
    }

    public void mouseMoved(MouseEvent e) {
        if (enabled && target != null && !e.isConsumed()) {
            target.mouseMoved(e);
        }
    }
}
