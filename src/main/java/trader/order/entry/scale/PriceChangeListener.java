/*
 * Reacts to a change of a leg's lower spinner. The committer's lower linked field is first updated
 * from the cached lower value, then focus moves to the field and the cache takes the new value.
 * Caching must come last, since updateBounds returns early when the value equals the cached one.
 */
package trader.order.entry.scale;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PriceChangeListener
    implements ChangeListener
{
    public void stateChanged(ChangeEvent e)
    {
        PriceLimitEditor.updateBounds(owner, PriceLimitEditor.getLowerField(owner), ScaleCommitter.getLowerLinkedField(owner.panel), PriceLimitEditor.getLowerValue(owner));
        PriceLimitEditor.getLowerField(owner).requestFocus();
        PriceLimitEditor.setLowerValue(owner, PriceLimitEditor.readValue(owner, PriceLimitEditor.getLowerField(owner)));
    }

    PriceChangeListener(PriceLimitEditor editor)
    {
        owner = editor;
    }

    final PriceLimitEditor owner;
}
