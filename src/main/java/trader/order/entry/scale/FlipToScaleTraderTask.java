package trader.order.entry.scale;

import jclient.OrderContext;

class FlipToScaleTraderTask
    implements Runnable
{
    /**
     * The order is loaded into the panel before the flip to the scale trader is signalled.
     */
    public void run()
    {
        ScaleEditorPanel.loadOrder(owner, scaleData);
        ScaleEditorPanel.getContainer(owner).getScaleTraderLink().onFlipToScaleTrader();
    }

    FlipToScaleTraderTask(ScaleEditorPanel scalepanel, OrderContext ordercontext)
    {
        owner = scalepanel;
        scaleData = ordercontext;
    }

    final OrderContext scaleData;
    final ScaleEditorPanel owner;
}
