/*
 * Relays focus gained and lost events to the spinner's own focus listener, with each event's
 * source reset to the spinner. The listener is looked up on every event, so nothing happens while
 * it is null and it may be set later.
 */
package veldaren.spinner;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusForwarder implements FocusListener
{
    final FocusForwardingSpinner spinner;

    FocusForwarder(FocusForwardingSpinner spinner) {
        this.spinner = spinner;
    }

    public void focusGained(FocusEvent e)
    {
        if (FocusForwardingSpinner.focusListenerOf(spinner) == null)
            return;
        e.setSource(spinner);
        FocusForwardingSpinner.focusListenerOf(spinner).focusGained(e);
    }

    public void focusLost(FocusEvent e)
    {
        if (FocusForwardingSpinner.focusListenerOf(spinner) == null)
            return;
        e.setSource(spinner);
        FocusForwardingSpinner.focusListenerOf(spinner).focusLost(e);
    }
}
