package com.ib.chart;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.swing.AbstractAction;

import jtoolbar.ToolbarButton;

import com.ib.chart.indicators.plugin.gui.IndicatorItem;

/**
 * The indicators of one chart: those that can be added and those shown. Observers (the toolbar
 * button, the chart) are told when the shown ones change.
 */
public class IndicatorModel extends Observable {
	private final ChartHost chart;
	private final List available = new ArrayList();
	private final List active = new ArrayList();
	private final ToolbarButton button;

	public IndicatorModel(ChartHost chart) {
		this.chart = chart;
		button = new trader.action.ActionButton(new AbstractAction("Indicators") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
				IndicatorModel.this.chart.refresh();
			}
		}, this);
	}

	/** The window the indicator dialogs belong to. */
	public Window getWindow() {
		return chart == null ? null : chart.getFrame();
	}

	public void addAvailable(IndicatorItem item) {
		available.add(item);
	}

	public IndicatorItem[] getAvailableIndicators() {
		return (IndicatorItem[]) available.toArray(new IndicatorItem[available.size()]);
	}

	public List getActiveIndicators() {
		return active;
	}

	public ToolbarButton getButton() {
		return button;
	}

	/** Tells the observers that the shown indicators changed. */
	public void notifyObservers() {
		setChanged();
		super.notifyObservers(active);
		if (chart != null) {
			chart.refresh();
		}
	}
}
