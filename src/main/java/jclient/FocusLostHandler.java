/*
 * Triggers the panel's quote timer whenever the watched component loses keyboard focus.
 */
package jclient;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostHandler extends FocusAdapter
{

    final RapidOrderPanel panel;

    @Override
    public void focusLost(FocusEvent e)
    {
        RapidOrderPanel.getQuoteTimerOf(panel).trigger();
    }

    FocusLostHandler(RapidOrderPanel panel)
    {
        this.panel = panel;
    }
}
