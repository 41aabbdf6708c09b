/*
 * Upper-field counterpart of PriceChangeListener. A spinner change updates the committer's upper
 * linked field from the cached upper value, moves focus to the field and then caches the new
 * value, which must come last for updateBounds to see the change.
 */
package trader.order.entry.scale;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SecondPriceChangeListener
    implements ChangeListener
{
    public void stateChanged(ChangeEvent e)
    {
        PriceLimitEditor.updateBounds(owner, PriceLimitEditor.getUpperField(owner), ScaleCommitter.getUpperLinkedField(owner.panel), PriceLimitEditor.getUpperValue(owner));
        PriceLimitEditor.getUpperField(owner).requestFocus();
        PriceLimitEditor.setUpperValue(owner, PriceLimitEditor.readValue(owner, PriceLimitEditor.getUpperField(owner)));
    }

    SecondPriceChangeListener(PriceLimitEditor editor)
    {
        owner = editor;
    }

    final PriceLimitEditor owner;
}
