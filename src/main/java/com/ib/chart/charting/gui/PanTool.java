/*
 * Pans the chart to the clicked x position, allowing at most one pan per second.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartToolContext;

import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;

public class PanTool extends ChartToolBase {
	private final static int DELAY_MS = 1000; // 1 Second
	
	private long lastUpdate;

	public PanTool( final ChartToolContext toolContext, final ChartContext2 view) {
		super( toolContext, view);
	}

	@Override
	public Cursor getCursor() {
		if (getView().getOptions().usesAlternatePanCursor())
			return CursorType.PAN_ALTERNATE;

		return CursorType.PAN;
	}

	@Override
	public void click(final MouseEvent e, final Rectangle2D dataBounds) {
		final long currentTime = System.currentTimeMillis();
		if (lastUpdate < currentTime) {
			int x = e.getX();
			getView().panTo(x, dataBounds, plotFor(e));
		}
		// The limit moves forward on every click, whether it panned or not, and starts at zero so
		// the first click pans. Clicks at 0, 500 and 1600 ms pan at 0, are skipped at 500 (the
		// limit becomes 1500) and pan at 1600.
		lastUpdate = currentTime + DELAY_MS; // Only update @ 1 second rate
	}

	@Override
	public FieldTag getHelpTag() {
		return TagLabels.PAN_HELP;
	}

	public boolean supportsDrag() {
		return true;
	}
}
