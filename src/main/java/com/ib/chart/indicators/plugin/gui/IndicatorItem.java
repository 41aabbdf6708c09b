package com.ib.chart.indicators.plugin.gui;

import solleza.indicator.IndicatorDescriptor;
import trader.action.ActionSource;

/**
 * An entry of the chart's indicator menu and dialog: a catalogue entry, identified by its class
 * name.
 */
public class IndicatorItem implements ActionSource {
	private final IndicatorDescriptor descriptor;

	public IndicatorItem(IndicatorDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public IndicatorDescriptor getDescriptor() {
		return descriptor;
	}

	/** Id in the indicator registry: the class name. */
	public String getId() {
		return descriptor.getClassName();
	}

	public String getIndicatorName() {
		return descriptor.getName();
	}

	public boolean equals(Object o) {
		return o instanceof IndicatorItem && String.valueOf(getId()).equals(String.valueOf(((IndicatorItem) o).getId()));
	}

	public int hashCode() {
		return String.valueOf(getId()).hashCode();
	}

	public String toString() {
		return getIndicatorName();
	}
}
