/*
 * A mouse filter with a one-shot arm. When the handler is armed, the next event is disarmed and
 * judged by the base filter for the property. Otherwise the click rule decides.
 */
package veldaren;

import java.awt.event.MouseEvent;

import feature.date.MouseEventFilter;

class DateCellMouseFilter extends MouseEventFilter {
    final DateCellHandler handler;

    DateCellMouseFilter(String propertyName, DateCellHandler dateHandler) {
        super(propertyName);
        handler = dateHandler;
    }

    @Override
    public boolean accept(MouseEvent event) {
        // Disarming before delegating means only the first event after arming takes this path.
        if (handler.isArmed()) {
            handler.setArmed(false);
            return super.accept(event);
        }
        return DateCellClickRule.handleMouseEvent(this, handler, event);
    }
}
