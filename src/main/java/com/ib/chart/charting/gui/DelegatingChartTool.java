/*
 * Chart tool base that can wrap another mouse tool, taking its plot and chart context. release is
 * forwarded to the wrapped tool when there is one, and the tool reports itself as not selectable.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.ChartContext2;

public class DelegatingChartTool extends ChartToolBase {
    private final ChartMouseTool delegate;

    public DelegatingChartTool(ChartToolContext toolContext, ChartContext2 chartContext) {
        super(toolContext, chartContext);
        delegate = null;
    }

    public DelegatingChartTool(ChartMouseTool tool) {
        super(tool.getPlot(), tool.getChart());
        this.delegate = tool;
    }

    protected void release() {
        if (delegate != null) {
            delegate.release();
        }
    }

    public boolean isSelectable() {
        return false;
    }
}
