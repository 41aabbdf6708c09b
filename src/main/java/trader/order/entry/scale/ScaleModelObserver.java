/*
 * Observer that refreshes the summary panel's order on every notification, ignoring which
 * observable fired and its argument.
 */
package trader.order.entry.scale;

import java.util.Observable;
import java.util.Observer;

class ScaleModelObserver
    implements Observer
{
    public void update(Observable observable, Object obj)
    {
        ScaleSummaryPanel.refreshOrder(owner);
    }

    ScaleModelObserver(ScaleSummaryPanel panel)
    {
        owner = panel;
    }

    final ScaleSummaryPanel owner;
}
