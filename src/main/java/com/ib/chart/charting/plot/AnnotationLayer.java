package com.ib.chart.charting.plot;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartAnnotation.ArrowEnd;

/**
 * The trend lines of a chart as the mouse hovers them: it finds the line end under the mouse
 * and keeps it in the arrow tool state.
 */
public class AnnotationLayer {
	/** Pixels around a line end that still hit it. */
	private static final int HIT_DISTANCE = 4;

	private final ChartToolContext toolContext;

	public AnnotationLayer(ChartToolContext toolContext) {
		this.toolContext = toolContext;
	}

	public void clearHover() {
		toolContext.getArrowToolState().clear();
	}

	/** Takes the trend line end nearest the pixel, if one is within reach, as the hovered end. */
	public void updateHover(int x, int y, Rectangle2D dataArea) {
		ArrowToolState state = toolContext.getArrowToolState();
		for (Iterator it = toolContext.getChart().getView().getAnnotations().iterator(); it.hasNext();) {
			Object o = it.next();
			if (!(o instanceof TwsChartAnnotation)) {
				continue;
			}
			TwsChartAnnotation a = (TwsChartAnnotation) o;
			HmdsPlot plot = toolContext.plotFor(a.getPlotLabel());
			if (plot == null) {
				continue;
			}
			for (int end = 0; end < 2; end++) {
				double vx = end == 0 ? a.getX1() : a.getX2();
				double vy = end == 0 ? a.getY1() : a.getY2();
				double px = ChartToolContext.xPixel(vx, dataArea, plot);
				double py = ChartToolContext.yPixel(vy, dataArea, plot);
				if (Point2D.distance(px, py, x, y) > HIT_DISTANCE) {
					continue;
				}
				ArrowEnd which = end == 0 ? ArrowEnd.START : ArrowEnd.END;
				if (a.getArrowEnd() == ArrowEnd.BOTH || a.getArrowEnd() == which) {
					state.set(a, which, null, a.getArrowType());
				} else {
					state.set(a, which, new Point2D.Double(vx, vy), null);
				}
				return;
			}
		}
		state.clear();
	}
}
