/*
 * Action listener that forwards each action event to the flip listener held by its Flags instance,
 * by calling onFlipToScaleTrader.
 */
package trader.order.entry.scale;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlipToScaleTraderAction
    implements ActionListener
{

    FlipToScaleTraderAction(Flags flags)
    {
        owner = flags;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        Flags.getFlipListener(owner).onFlipToScaleTrader();
    }

    final Flags owner;
}
