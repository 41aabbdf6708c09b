/*
 * Runnable that loads a stored order context into the scale panel and then tells the container's
 * scale trader link to flip. Loading comes first, so the flip follows the panel taking the new
 * order.
 */
package trader.order.entry.scale;

import jclient.OrderContext;

class FlipToScaleTraderTask
    implements Runnable
{
    public void run()
    {
        ScalePanel.loadOrder(owner, scaleData);
        ScalePanel.getContainer(owner).getScaleTraderLink().onFlipToScaleTrader();
    }

    FlipToScaleTraderTask(ScalePanel panel, OrderContext context)
    {
        owner = panel;
        scaleData = context;
    }

    final OrderContext scaleData;
    final ScalePanel owner;
}
