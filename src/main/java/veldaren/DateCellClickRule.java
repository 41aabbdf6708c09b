package veldaren;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import feature.date.MouseEventFilter;

/**
 * How a date cell's editor treats mouse events on its date field.
 */
class DateCellClickRule {
    private DateCellClickRule() {
    }

    /**
     * The date field takes clicks of the left button once they reach the handler's click count,
     * and every other kind of event (presses, moves, drags) as the default filter does.
     */
    static boolean handleMouseEvent(MouseEventFilter filter, DateCellHandler handler, MouseEvent event) {
        if (event.getID() != MouseEvent.MOUSE_CLICKED) {
            return true;
        }
        return SwingUtilities.isLeftMouseButton(event) && event.getClickCount() >= handler.getClickCount();
    }
}
