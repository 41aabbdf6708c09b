package com.ib.chart.charting.plot;

import java.awt.Shape;

import org.jfree.chart.entity.ChartEntity;

/**
 * Area of a plot that only shows a tool tip.
 */
public class TooltipEntity extends ChartEntity {

	public TooltipEntity(Shape area, String toolTip) {
		super(area, toolTip);
	}
}
