package com.ib.chart.timesales;

import javax.swing.JComponent;

import belvalio.IContentProvider;
import chart.settings.ChartWindowConfig;
import chart.settings.TimeSalesConfig;
import chart.settings.TimeSalesPanel;
import trader.action.ActionException;
import trader.common.tag.TagLabels;
import trader.configuration.data.ConfigurationPage;

/**
 * "Time and sales" page of the time and sales configuration dialog.
 */
public class TimeSalesPage extends ConfigurationPage {
	private final TimeSalesConfig config;

	public TimeSalesPage(ChartWindowConfig context) {
		super(TagLabels.TIME_AND_SALES);
		this.config = new TimeSalesConfig(context);
	}

	@Override
	public JComponent createComponent(IContentProvider provider) {
		return new TimeSalesPanel(config.getPanelSettings());
	}

	@Override
	public void loadComponent(JComponent component) {
		((TimeSalesPanel) component).load();
	}

	@Override
	public void saveComponent(JComponent component) throws ActionException {
		((TimeSalesPanel) component).save();
	}

	@Override
	public void disposeComponent(JComponent component) {
	}
}
