/*
 * Keeps a leg's cached upper value in step with focus. Gaining focus records the value. Losing it
 * passes any difference to the committer's upper linked field before caching again, so a focus
 * loss with no edit changes nothing.
 */
package trader.order.entry.scale;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class SecondPriceFocusListener
    implements FocusListener
{
    public void focusLost(FocusEvent e)
    {
        PriceLimitEditor.updateBounds(owner, PriceLimitEditor.getUpperField(owner), ScaleCommitter.getUpperLinkedField(owner.panel), PriceLimitEditor.getUpperValue(owner));
        PriceLimitEditor.setUpperValue(owner, PriceLimitEditor.readValue(owner, PriceLimitEditor.getUpperField(owner)));
    }

    public void focusGained(FocusEvent e)
    {
        PriceLimitEditor.setUpperValue(owner, PriceLimitEditor.readValue(owner, PriceLimitEditor.getUpperField(owner)));
    }

    SecondPriceFocusListener(PriceLimitEditor editor)
    {
        owner = editor;
    }

    final PriceLimitEditor owner;
}
