package jutils;

import java.awt.event.MouseEvent;

/**
 * this class holds info about the mouse, whether it is pressed or not
 */
public class MouseClickInfo {
    private final MouseEvent event;
    private final boolean pressed;

    public MouseEvent getEvent() {
        return event;
    }

    public boolean isPressed() {
        return pressed;
    }

    /**
     * The second argument is stored as the pressed flag that TooltipCheckTask reads.
     */
    public MouseClickInfo(final MouseEvent event_, final boolean mouseClicked_) {
        event = event_;
        pressed = mouseClicked_;
    }
}
