/*
 * Change listener that redraws the scale panel's chart plot on each spinner change, without
 * reading the event.
 */
package trader.order.entry.scale;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SpinnerRefreshListener
    implements ChangeListener
{
    public void stateChanged(ChangeEvent e)
    {
        ScalePanel.getChart(owner).getPlot().refresh();
    }

    SpinnerRefreshListener(ScalePanel panel)
    {
        owner = panel;
    }

    final ScalePanel owner;
}
