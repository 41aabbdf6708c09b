/*
 * Feeds a scale chart axis. It gives the chart the panel's order context and colour, passes values
 * at factor 1.0, and writes a value set from the chart back as the order's scale model price.
 */
package trader.order.entry.scale;

import java.awt.Color;

import jclient.OrderContext;

import trader.common.chart.ChartValueSource;

class ChartAxisAdapter
    implements ChartValueSource
{

    public OrderContext getOrder()
    {
        return ScaleChartPanel.getChartModel(owner);
    }

    public double getFactor()
    {
        return 1.0D;
    }

    public Color getColor()
    {
        return ScaleChartPanel.getChartColor(owner);
    }

    public void setValue(double d)
    {
        ScaleChartPanel.getOrder(owner).getScaleModel().setPrice(d);
    }

    ChartAxisAdapter(ScaleChartPanel panel)
    {
        owner = panel;
    }

    final ScaleChartPanel owner;
}
