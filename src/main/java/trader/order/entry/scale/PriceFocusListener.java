/*
 * Keeps a leg's cached lower value in step with focus. Gaining focus records the current value.
 * Losing it passes any difference to the committer's lower linked field and then records the value
 * again, so a focus loss with no edit leaves the linked field alone.
 */
package trader.order.entry.scale;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PriceFocusListener
    implements FocusListener
{
    public void focusLost(FocusEvent e)
    {
        PriceLimitEditor.updateBounds(owner, PriceLimitEditor.getLowerField(owner), ScaleCommitter.getLowerLinkedField(owner.panel), PriceLimitEditor.getLowerValue(owner));
        PriceLimitEditor.setLowerValue(owner, PriceLimitEditor.readValue(owner, PriceLimitEditor.getLowerField(owner)));
    }

    public void focusGained(FocusEvent e)
    {
        PriceLimitEditor.setLowerValue(owner, PriceLimitEditor.readValue(owner, PriceLimitEditor.getLowerField(owner)));
    }

    PriceFocusListener(PriceLimitEditor editor)
    {
        owner = editor;
    }

    final PriceLimitEditor owner;
}
