/*
 * Wraps a mouse tool and reads the shared hover and order state through static ChartToolHandler
 * accessors. The cursor is chosen from that state in a fixed order of priority. A double click
 * opens the matching editor for a hovered text annotation or axis marker. clearState resets all of
 * the shared fields together and removes the chart's hover highlight.
 */
package com.ib.chart.charting.gui;

import solleza.data.HighLowDataItem;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import jhmds.data.series.LineSeries;
import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsTextAnnotation;

import com.ib.chart.order.ChartOrder;
import com.ib.chart.order.OrderGroup;
import com.ib.chart.settings.gui.ColorSetting;

class AnnotationEditTool extends DelegatingChartTool {
    final ChartToolHandler owner;

    AnnotationEditTool(ChartToolHandler chartToolHandler, ChartMouseTool chartMouseTool) {
        super(chartMouseTool);
        owner = chartToolHandler;
    }

    @Override
    public Cursor getCursor() {
        // The checks run in priority order: an unsubmitted pending order wins over a movable
        // hovered order, that wins over an active chart state, and a hovered marker gives the text
        // cursor only when none of these hold. With no marker, the inherited cursor is used.
        if (ChartToolHandler.getPendingOrder(owner) != null && !ChartToolHandler.getPendingOrder(owner).isSubmitted()) {
            return CursorType.DEFAULT;
        }
        if (ChartToolHandler.getHoveredOrder(owner) != null && ChartToolHandler.getHoveredOrder(owner).isMovable()) {
            return OrderEntryTool.getDefaultCursor();
        }
        if (ChartToolHandler.getChartStateOf(owner).isActive()) {
            return ChartToolHandler.getArrowTool(owner).getCursor();
        }
        if (ChartToolHandler.getMarker(owner) == null) {
            return super.getCursor();
        }
        return CursorType.TEXT;
    }

    @Override
    public void onDoubleClick(MouseEvent mouseEvent, Rectangle2D rectangle2D) {
        // A click count of one or less does nothing, so only the second click of a double click
        // opens an editor. Markers that are neither text annotations nor axis markers are ignored.
        if (mouseEvent.getClickCount() <= 1) {
            return;
        }
        if (ChartToolHandler.getMarker(owner) == null) {
            return;
        }
        if (ChartToolHandler.getMarker(owner) instanceof TwsTextAnnotation) {
            getChart().editText((TwsTextAnnotation) ChartToolHandler.getMarker(owner));
            return;
        }
        if (ChartToolHandler.getMarker(owner) instanceof TwsAxisMarker) {
            getChart().getAlertLevels().editAlert((TwsAxisMarker) ChartToolHandler.getMarker(owner));
            return;
        }
    }

    @Override
    protected void clearState() {
        // Every hover and order field the handler keeps for this tool is nulled, and the chart
        // state is deactivated, before the chart's own hover is cleared.
        ChartToolHandler.setHighLowItem(owner, (HighLowDataItem) null);
        ChartToolHandler.setMarker(owner, (TwsChartMarker) null);
        ChartToolHandler.setSeries(owner, (LineSeries) null);
        ChartToolHandler.setHoveredOrder(owner, (ChartOrder) null);
        ChartToolHandler.setPendingOrder(owner, (OrderGroup) null);
        ChartToolHandler.setPopupInfo(owner, (ColorSetting) null);
        ChartToolHandler.getChartStateOf(owner).setActive(false);
        getChart().clearHover();
    }
}
