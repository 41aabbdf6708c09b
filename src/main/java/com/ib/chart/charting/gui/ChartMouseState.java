package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * A state of the chart's mouse handling: it gets the mouse events over a plot while it is the
 * current state, and tells the cursor to show.
 */
public interface ChartMouseState {

	void mousePressed(MouseEvent e, Rectangle2D dataBounds);

	void releaseEvent(MouseEvent e, Rectangle2D dataBounds);

	void mouseDragged(MouseEvent e, Rectangle2D dataBounds);

	void mouseMoved(MouseEvent e, Rectangle2D dataBounds);

	void mouseClicked(MouseEvent e, Rectangle2D dataBounds);

	void reset();

	Cursor getCursor();

	boolean isBusy();

	boolean isHovering();
}
