/*
 * Drags an axis marker across the chart to place it. The constructor shows the given marker in the
 * drag color as a preview. Each drag moves that preview to the plot under the pointer and
 * repaints. Release places a copy with the original color at the release point. Cancel removes the
 * preview and clears the layout's point tracking.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import chart.settings.AdjustableChartColor;

import belvalio.chart.TwsAxisMarker;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;

import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;

public class AxisMarkerDragTool extends ChartToolBase {
	private final TwsAxisMarker axisMarker;
	private final AdjustableChartColor color;

	public AxisMarkerDragTool(final ChartToolContext toolContext, final ChartContext2 view, final TwsAxisMarker axisMarker) {
		super(toolContext, view);
		this.axisMarker = axisMarker;

		// The original color is saved here because the marker itself is recolored for dragging;
		// release puts it back on the copy that gets placed.
		color = axisMarker.getColor();
		axisMarker.setColor(getView().getColors().getDragColor());

		getToolContext().addMarker(axisMarker);

		if (axisMarker.isAlertEnabled())
			setActive(false);
		else
			setTracking(false);
	}

	@Override
	public Cursor getCursor() {
		return CursorType.AXIS_MARKER;
	}

	@Override
	public void drag(MouseEvent e, Rectangle2D dataBounds) {
		super.drag(e, dataBounds);
		trackMouse(e, dataBounds);

		int x = e.getX();
		int y = e.getY();

		getToolContext().getLayout().trackPoint(x, y, dataBounds);
		moveMarker(axisMarker, x, y, dataBounds);

		getToolContext().requestRepaint();
	}

	@Override
	public void release(MouseEvent e, Rectangle2D dataBounds) {
		TwsAxisMarker newMarker = axisMarker.copy();
		newMarker.setColor(color);

		int x = e.getX();
		int y = e.getY();

		moveMarker(newMarker, x, y, dataBounds);

		getToolContext().placeAxisMarker(newMarker);
	}

	@Override
	public void cancel() {
		getToolContext().removeMarker(axisMarker);
		getToolContext().getLayout().clearTracking();
		super.cancel();
	}

	/**
	 * When no plot lies under the point, the marker is left where it was, so a release outside any
	 * plot places the copy without moving it.
	 */
	private void moveMarker(TwsAxisMarker marker, final int x, final int y, final Rectangle2D dataBounds) {
		HmdsPlot plot = plotAt(x, y);
		if (plot == null)
			return;

		double date = dateAt(x, dataBounds, plot);
		double value = valueAt(y, dataBounds, plot);

		getToolContext().moveAxisMarker(marker, date, value, plot);
	}

	@Override
	public FieldTag getHelpTag() {
		return axisMarker.isAlertEnabled() ? TagLabels.ALERT_MARKER_HELP : TagLabels.AXIS_MARKER_HELP;
	}

	public boolean supportsDrag() {
		return true;
	}
}
