/*
 * Drags a chart marker with the mouse and records the move for undo. In axis mode a copy of the
 * marker moves with its alert cleared; otherwise the given marker itself moves and a copy keeps
 * its starting state. A press records pixel anchors and starts the chart's drag. A click commits
 * an undoable edit, or restores the original when the move is refused.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsTextAnnotation;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.gui.ChartTool;
import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;
import trader.alert.data.Alert;
import jutils.Log;

public class MarkerDragHandler extends PlotDragHandler {
    private final ChartContext2 chart;
    private final boolean axisMode;
    private TwsChartMarker marker;
    /**
     * In axis mode this is the marker that was passed in. Otherwise it is a copy taken before any
     * drag, which release puts back on the chart.
     */
    private final TwsChartMarker originalMarker;

    /**
     * Pixel offset from the pointer to the text anchor at press time, so the text keeps its place
     * relative to the pointer instead of jumping under it.
     */
    private int textOffsetX;
    private int textOffsetY;
    /**
     * Pointer position and both trend line end points, in pixels at press time; dragging adds the
     * pointer's total displacement to each anchor.
     */
    private int pressX;
    private int pressY;
    private int anchorX1;
    private int anchorY1;
    private int anchorX2;
    private int anchorY2;

    TwsChartMarker getMarker() {
        return marker;
    }

    TwsChartMarker getOriginalMarker() {
        return originalMarker;
    }

    public MarkerDragHandler(ChartContext2 chartContext2, ChartToolContext toolContext, TwsChartMarker chartMarker, boolean isAxisMode) {
        super(toolContext);
        chart = chartContext2;
        axisMode = isAxisMode;
        if (axisMode) {
            // The handler works on a copy; a copied axis marker does not keep its alert
            marker = chartMarker.copy();
            originalMarker = chartMarker;
            if (marker.isAxisMarker() && ((TwsAxisMarker) marker).hasAlert()) {
                ((TwsAxisMarker) marker).setAlert((Alert) null);
            }
        } else {
            marker = chartMarker;
            originalMarker = chartMarker.copy();
        }
    }

    public Cursor getCursor() {
        return axisMode ? CursorType.DRAG : CursorType.MOVE;
    }

    @Override
    public void mousePressed(MouseEvent mouseEvent, Rectangle2D rectangle2D, HmdsPlot hmdsPlot) {
        if (!axisMode) {
            // Outside axis mode the live marker is taken off the chart for the drag; a later click
            // puts back either it or the original.
            getChart().removeMarker(marker, false);
        }
        if (marker.isTrendLine()) {
            TwsChartAnnotation annotation = (TwsChartAnnotation) marker;
            pressX = mouseEvent.getX();
            pressY = mouseEvent.getY();
            // Example: anchors at (100, 50) and (200, 80) with the press at (120, 60). A pointer
            // at (130, 55) gives dx 10 and dy -5, so the ends move to pixels (110, 45) and (210,
            // 75) before they are converted back to data values.
            anchorX1 = (int) valueToX(annotation.getX1(), rectangle2D, hmdsPlot);
            anchorY1 = (int) valueToY(annotation.getY1(), rectangle2D, hmdsPlot);
            anchorX2 = (int) valueToX(annotation.getX2(), rectangle2D, hmdsPlot);
            anchorY2 = (int) valueToY(annotation.getY2(), rectangle2D, hmdsPlot);
            getChart().beginDrag(marker);
            return;
        }
        if (marker.isTextAnnotation()) {
            TwsTextAnnotation twsTextAnnotation = (TwsTextAnnotation) marker;
            textOffsetX = (int) Math.round(valueToX(twsTextAnnotation.getX(), rectangle2D, hmdsPlot) - mouseEvent.getX());
            textOffsetY = (int) Math.round(valueToY(twsTextAnnotation.getY(), rectangle2D, hmdsPlot) - mouseEvent.getY());
        }
        getChart().beginDrag(marker);
    }

    public void mouseReleased(MouseEvent mouseEvent, Rectangle2D rectangle2D, HmdsPlot hmdsPlot) {
        // A release only moves the marker and repaints; it neither ends the drag nor records an
        // undo edit.
        if (dragMarker(mouseEvent.getX(), mouseEvent.getY(), rectangle2D, hmdsPlot)) {
            getChart().repaintChart();
        }
    }

    public void mouseClicked(MouseEvent mouseEvent, Rectangle2D rectangle2D, HmdsPlot hmdsPlot) {
        // On a successful move, axis mode applies an add edit. Otherwise the moved marker goes
        // back on the chart and a move edit receives a snapshot of it. Either edit is then applied
        // and pushed to the undo manager.
        if (dragMarker(mouseEvent.getX(), mouseEvent.getY(), rectangle2D, hmdsPlot)) {
            ChartTool tool = null;
            if (axisMode) {
                tool = new AddMarkerEdit(this, null);
            } else {
                getChart().addMarker(marker, false);
                tool = new MoveMarkerEdit(this, marker.copy());
            }
            tool.apply();
            getChart().getUndoManager().addEdit(tool);
            refreshMarker();
            return;
        }
        release();
    }

    public void release() {
        refreshMarker();
        if (!axisMode) {
            // Discards the moved marker's position by restoring the pre-drag copy.
            getChart().addMarker(originalMarker, false);
        }
    }

    private boolean dragMarker(int x, int y, Rectangle2D dataArea, HmdsPlot hmdsPlot) {
        // Returns false, moving nothing, when there is no plot or the marker's plot label differs
        // from the plot's range label. Text follows the pointer plus its press offset. Axis
        // markers are placed by the chart and refresh any alert level. Other marker kinds report
        // success unchanged.
        if (hmdsPlot == null) return false;
        if (!Log.areEqual(marker.getPlotLabel(), hmdsPlot.getRangeLabel())) {
            return false;
        }
        if (marker.isTrendLine()) {
            TwsChartAnnotation twsChartAnnotation = (TwsChartAnnotation) marker;
            int dx = x - pressX;
            int dy = y - pressY;
            double x1 = xAt(anchorX1 + dx, dataArea, hmdsPlot);
            double y1 = yAt(anchorY1 + dy, dataArea, hmdsPlot);
            double x2 = xAt(anchorX2 + dx, dataArea, hmdsPlot);
            double y2 = yAt(anchorY2 + dy, dataArea, hmdsPlot);
            twsChartAnnotation.setPoints(x1, y1, x2, y2);
            return true;
        }
        if (marker.isTextAnnotation()) {
            TwsTextAnnotation twsTextAnnotation = (TwsTextAnnotation) marker;
            double textX = xAt(x + textOffsetX, dataArea, hmdsPlot);
            double textY = yAt(y + textOffsetY, dataArea, hmdsPlot);
            twsTextAnnotation.setPosition(textX, textY);
            return true;
        }
        if (!marker.isAxisMarker()) return true;
        double valueX = xAt(x, dataArea, hmdsPlot);
        double valueY = yAt(y, dataArea, hmdsPlot);
        TwsAxisMarker twsAxisMarker = (TwsAxisMarker) marker;
        getChart().moveAxisMarker(twsAxisMarker, valueX, valueY, hmdsPlot);
        if (!twsAxisMarker.hasAlert()) return true;
        chart.getAlertLevels().updateAlert(twsAxisMarker);
        return true;
    }

    private void refreshMarker() {
        getChart().endDrag(marker);
    }

    static TwsChartMarker originalMarkerOf(MarkerDragHandler handler) {
        return handler.originalMarker;
    }

    static TwsChartMarker markerOf(MarkerDragHandler handler) {
        return handler.marker;
    }

    static ChartContext2 chartOf(MarkerDragHandler handler) {
        return handler.chart;
    }
}
