package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.HmdsPlot;

/**
 * What a drag moves (the time axis, a marker, an order line, an arrow end): it is told where the
 * mouse was pressed, each step of the drag and the release, with the plot under the mouse.
 */
public interface DragAnchor {

	void press(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot);

	void drag(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot);

	void release(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot);

	Cursor getCursor();
}
