package chart.settings;

import javax.swing.JToolBar;

import com.ib.chart.ChartActions;

import trader.action.BaseAction;

/**
 * Fills a chart toolbar with the actions of its configured entries.
 */
public class ToolbarBuilder {
    private final ArChartToolbarItem items;

    public ToolbarBuilder(ArChartToolbarItem items) {
        this.items = items;
    }

    /** Adds a button for each entry whose command the chart offers. */
    public void build(JToolBar toolbar, ChartActions actions) {
        for (ChartToolbarItem item : items) {
            BaseAction action = actions.resolveAction(item.getType());
            if (action != null) {
                toolbar.add(action);
            }
        }
    }
}
