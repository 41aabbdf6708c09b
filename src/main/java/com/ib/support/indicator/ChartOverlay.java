package com.ib.support.indicator;

import com.ib.support.SupportObject;

/**
 * Description of a chart indicator: its names, the class computing it, the chart it draws, its
 * inputs and outputs and its y axis.
 */
public abstract class ChartOverlay implements SupportObject {

	public abstract String getName();

	public abstract String getClassName();

	public abstract String getDescription();

	public abstract String getAbbreviation();

	public abstract int getChartType();

	/**
	 * Persistent indicators are kept in the settings.
	 */
	public abstract boolean isPersistent();

	public abstract String getAlgorithmClass();

	public abstract String getFeatureTagKey();

	public abstract InputDescriptor[] getInputDescriptors();

	public abstract OutputDescriptor[] getOutputDescriptors();

	public abstract String getYAxisName();

	public abstract Range2 getYAxisRange();

	public abstract double getYAxisIncrement();

	public abstract ChartOverlay copy();
}
