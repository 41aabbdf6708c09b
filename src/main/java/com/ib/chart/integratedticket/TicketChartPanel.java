package com.ib.chart.integratedticket;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.integratedticket.TicketChart;
import feature.integratedticket.TicketContext;

/**
 * The panel an integrated ticket shows its chart in, for the ticket that asked for it.
 */
public class TicketChartPanel extends JPanel implements TicketChart {
	private final TicketContext context;

	public TicketChartPanel(TicketContext context) {
		super(new BorderLayout());
		this.context = context;
	}

	public TicketContext getContext() {
		return context;
	}
}
