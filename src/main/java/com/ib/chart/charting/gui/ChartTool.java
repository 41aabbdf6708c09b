package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.undo.AbstractUndoableEdit;

import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;

import trader.common.tag.FieldTag;

/**
 * A tool that works while the mouse is pressed over a plot (crosshair, order entry, order marker),
 * and the base of the marker edits that the undo history keeps: apply() does the edit.
 */
public abstract class ChartTool extends AbstractUndoableEdit implements DragAnchor {
	private final ChartToolContext toolContext;

	protected ChartTool(ChartToolContext toolContext) {
		this.toolContext = toolContext;
	}

	public ChartToolContext getToolContext() {
		return toolContext;
	}

	public void press(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot) {
	}

	public void release(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot) {
	}

	public void drag(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot) {
	}

	public void cancel() {
	}

	/** Does the edit; redo() does it again. */
	public void apply() {
	}

	@Override
	public void redo() {
		super.redo();
		apply();
	}

	public Cursor getCursor() {
		return CursorType.DEFAULT;
	}

	public FieldTag getHelpTag() {
		return null;
	}

	public boolean supportsDrag() {
		return false;
	}
}
