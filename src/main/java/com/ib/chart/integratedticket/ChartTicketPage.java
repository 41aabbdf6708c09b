/*
 * Edits the bar period of the integrated ticket's chart. createComponent builds a label and a
 * combo of the standard periods, loadComponent selects the period stored in the window config, and
 * saveComponent writes the chosen one back.
 */
package com.ib.chart.integratedticket;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import belvalio.IContentProvider;

import chart.settings.ChartWindowConfig;

import obtator.trader.common.tag.TagLabel;
import solleza.settings.TimePeriod;
import trader.action.ActionException;
import trader.common.tag.FieldTag;
import trader.configuration.data.ConfigurationPage;

/**
 * "Ticket chart" page of the integrated ticket's configuration: the bar period of the chart shown
 * in the ticket.
 */
public class ChartTicketPage extends ConfigurationPage {
	private static final FieldTag TITLE = new FieldTag("Ticket_Chart");

	private final ChartWindowConfig config;

	public ChartTicketPage(ChartWindowConfig config) {
		super(TITLE);
		this.config = config;
	}

	@Override
	public JComponent createComponent(IContentProvider provider) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		panel.add(new TagLabel("Time_Period"));
		// The combo must stay the panel's second child, because periodCombo finds it at index 1.
		panel.add(new JComboBox(TimePeriod.STANDARD));
		return panel;
	}

	@Override
	public void loadComponent(JComponent component) {
		TimePeriod period = config.getTimePeriod();
		// With no stored period the first standard period is shown, so a later save stores that
		// period.
		periodCombo(component).setSelectedItem(period != null ? period : TimePeriod.STANDARD[0]);
	}

	@Override
	public void saveComponent(JComponent component) throws ActionException {
		config.setTimePeriod((TimePeriod) periodCombo(component).getSelectedItem());
	}

	/**
	 * The page holds nothing to release.
	 */
	@Override
	public void disposeComponent(JComponent component) {
	}

	private static JComboBox periodCombo(JComponent component) {
		return (JComboBox) component.getComponent(1);
	}
}
