/*
 * Builds a headless chart with one HmdsPlot whose time and price axes both span 0 to 100 over a
 * 100 by 100 pixel area, so one pixel is one axis unit. It then feeds synthetic mouse events to
 * the pan, crosshair, marker-drag and order-entry tools. Each result is read back from the axes,
 * the plot, the annotation or the order.
 */
package com.ib.chart.charting.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.jupiter.api.Test;

import belvalio.chart.TwsChartSettings;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;
import com.ib.chart.charting.rendering.PlainLineRenderer;
import com.ib.chart.gui.ChartView;

/**
 * Canvas tools of a chart: the pan tool centers the time axis at the click, the crosshair tool
 * puts the crosshair at the time and price under the mouse, a dragged trend line or order line
 * follows the mouse.
 */
class ChartToolsTest {

	static {
		// This is set in a static block so that it takes effect before the field initializers
		// create any Swing components.
		System.setProperty("java.awt.headless", "true");
	}

	private final ChartContext2 chart = new ChartContext2(new ChartView(new TwsChartSettings()), null);
	private final ChartToolContext toolContext = new ChartToolContext(chart);
	private final Rectangle2D bounds = new Rectangle2D.Double(0, 0, 100, 100);
	private final HmdsPlot plot;

	ChartToolsTest() {
		XYSeries s = new XYSeries("price");
		s.add(0, 10);
		s.add(100, 20);
		NumberAxis time = new NumberAxis();
		time.setRange(0, 100);
		NumberAxis price = new NumberAxis();
		price.setRange(0, 100);
		// The plot is added to the layout of the same chart that the tool context wraps.
		plot = new HmdsPlot(chart, new XYSeriesCollection(s), time, price, new PlainLineRenderer(), false);
		chart.getLayout().addPlot(plot);
	}

	private MouseEvent click(int x, int y) {
		return new MouseEvent(new JPanel(), MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false);
	}

	@Test
	void panCentersTheTimeAxisAtTheClick() {
		// A click at x = 75 moves the 100-wide time range so that it is centred on 75, giving 25
		// to 125.
		new PanTool(toolContext, chart).click(click(75, 50), bounds);
		assertEquals(25, plot.getDomainAxis().getLowerBound(), 1e-9);
		assertEquals(125, plot.getDomainAxis().getUpperBound(), 1e-9);
	}

	@Test
	void crosshairFollowsTheMouse() {
		// Pixel y grows downward while price grows upward, so y = 30 maps to price 100 - 30 = 70,
		// and x = 40 maps straight to time 40.
		new CrosshairTool(toolContext).release(click(40, 30), bounds, plot);
		assertEquals(40, plot.getDomainCrosshairValue(), 1e-9);
		assertEquals(70, plot.getRangeCrosshairValue(), 1e-9);
	}

	@Test
	void dragMovesATrendLineByThePixelsAndAnOrderLineToThePriceUnderTheMouse() {
		belvalio.chart.TwsChartAnnotation line = new belvalio.chart.TwsChartAnnotation(20, 30, 60, 50);
		chart.addMarker(line, false);
		MarkerDragHandler drag = new MarkerDragHandler(chart, toolContext, line, false);
		drag.mousePressed(click(40, 60), bounds, plot);
		// At one unit per pixel, the 10-pixel move shifts both x ends by 10, from 20 to 30 and
		// from 60 to 70; y stays at 60, so y1 keeps 30.
		drag.mouseClicked(click(50, 60), bounds, plot); // 10 px right
		assertEquals(30, line.getX1(), 1e-9);
		assertEquals(70, line.getX2(), 1e-9);
		assertEquals(30, line.getY1(), 1e-9);

		com.ib.chart.order.ChartOrder buy = new com.ib.chart.order.ChartOrder(jclient.FixOrder.BUY, 40);
		OrderEntryTool entry = new OrderEntryTool(toolContext, buy, new PanTool(toolContext, chart));
		// Pixel y = 25 is price 100 - 25 = 75, which replaces the order's starting price of 40.
		entry.drag(click(10, 25), bounds, plot);
		entry.release(click(10, 25), bounds, plot);
		assertEquals(75, buy.getPrice(), 1e-9);
		assertEquals(false, buy.hasChanged()); // applied
	}
}
