/*
 * Holds the shared cursor instances that the chart tools return from getCursor, each built once
 * from the AWT predefined cursors.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;

/**
 * The mouse cursors of the chart tools.
 */
public final class CursorType {
	public static final Cursor DEFAULT = Cursor.getDefaultCursor();
	public static final Cursor TEXT = Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
	/**
	 * DRAG, ORDER_ENTRY, ORDER_MARKER and AXIS_MARKER are all the north-resize cursor, so they
	 * look alike while callers still pick them by role.
	 */
	public static final Cursor DRAG = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
	public static final Cursor MOVE = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
	public static final Cursor PAN = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	public static final Cursor PAN_ALTERNATE = Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
	public static final Cursor CROSSHAIR = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
	public static final Cursor ORDER_ENTRY = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
	public static final Cursor ORDER_MARKER = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
	public static final Cursor AXIS_MARKER = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);

	/**
	 * The private constructor keeps the class a holder of constants only.
	 */
	private CursorType() {
	}
}
