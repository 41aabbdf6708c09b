/*
 * Watches for scale price changes while the scale trader link is active. On each change it runs a
 * ScaleStepper, tagged as a chart drag, whose callback reloads the panel's top price and its start
 * and bottom fields.
 */
package trader.order.entry.scale;

import java.util.Observable;
import java.util.Observer;

import jclient.FixOrder;

import trader.common.ChangeHandler;

class ScalePriceObserver
    implements Observer
{
    public void update(Observable observable, Object obj)
    {
        // While the link is inactive, notifications leave the panel untouched.
        if(!ScalePanel.getParentWindow(owner).getScaleTraderLink().isActive())
            return;
        new ScaleStepper(owner, new PriceObserverCallback(this), ScalePanel.OriginOfChange.DRAGGING_ON_CHART).update();
    }

    /**
     * Each price comes from its own order: TOP from orderForTop, STARTING from orderForStart and
     * BOTTOM from orderForBottom. Only start and bottom pass through toDisplayValue.
     */
    private void refreshPrices()
    {
        ScalePanel.setTopPrice(owner, ScalePanel.orderForTop(owner).getScalePrices().get(FixOrder.ScalePriceType.TOP));
        ScalePanel.setFieldValue(owner, owner.startPriceField, ScalePanel.toDisplayValue(owner, ScalePanel.orderForStart(owner).getScalePrices().get(FixOrder.ScalePriceType.STARTING)));
        ScalePanel.setFieldValue(owner, ScalePanel.getBottomField(owner), ScalePanel.toDisplayValue(owner, ScalePanel.orderForBottom(owner).getScalePrices().get(FixOrder.ScalePriceType.BOTTOM)));
    }

    private ScalePriceObserver(ScalePanel panel)
    {
        owner = panel;
    }

    ScalePriceObserver(ScalePanel panel, ChangeHandler changeHandler)
    {
        this(panel);
    }

    static void refreshPrices(ScalePriceObserver observer)
    {
        observer.refreshPrices();
    }

    final ScalePanel owner;
}
