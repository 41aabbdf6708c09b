/*
 * Pluggable chart drawing: renderMarkers paints the given marker state onto a plot using the
 * colour manager and chart context, and createAxis builds an axis from its configuration for one
 * edge of the chart area.
 */
package com.ib.chart;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.axis.AxisConfig;
import com.ib.chart.charting.axis.ChartAxis;
import com.ib.chart.charting.plot.ChartToolContext;

import chart.settings.ChartColorMgr;

import org.jfree.ui.RectangleEdge;

public interface ChartRenderer {
   void renderMarkers(ChartToolContext plot, ChartMarkerState markerState, ChartColorMgr colorMgr, ChartContext context);

   ChartAxis createAxis(AxisConfig axisConfig, RectangleEdge edge, ChartColorMgr colorMgr, ChartContext context);
}
