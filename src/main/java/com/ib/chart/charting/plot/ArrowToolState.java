package com.ib.chart.charting.plot;

import java.awt.geom.Point2D;

import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartAnnotation.ArrowEnd;
import belvalio.chart.TwsChartAnnotation.ArrowType;

/**
 * The end of a trend line under the mouse: the line, which end (START is the first, END the
 * second), and either the end's point (time, price) when it is a plain end or the arrow drawn
 * there when it carries an arrow head.
 */
public class ArrowToolState {
	private TwsChartAnnotation annotation;
	private ArrowEnd arrowEnd;
	private Point2D point;
	private ArrowType arrow;

	public void set(TwsChartAnnotation annotation, ArrowEnd arrowEnd, Point2D point, ArrowType arrow) {
		this.annotation = annotation;
		this.arrowEnd = arrowEnd;
		this.point = point;
		this.arrow = arrow;
	}

	public void clear() {
		set(null, null, null, null);
	}

	public TwsChartAnnotation getAnnotation() {
		return annotation;
	}

	public ArrowEnd getArrowEnd() {
		return arrowEnd;
	}

	public Point2D getPoint() {
		return point;
	}

	public ArrowType getArrow() {
		return arrow;
	}
}
