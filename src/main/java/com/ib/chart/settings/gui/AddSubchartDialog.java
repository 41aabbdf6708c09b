package com.ib.chart.settings.gui;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import chart.settings.ChartWindowManager;

import jclient.OrderContext;

/**
 * Asks how several selected contracts are charted: together in one window, each in a window of
 * its own, or each in the settings dialog.
 */
public class AddSubchartDialog {
	static final String[] CHOICES = { "All in one window", "One window each", "Ask for each" };

	/** Flag of ChartWindowManager: skip the settings dialogs. */
	static final int NO_DIALOGS = 1;

	/** Flag of ChartWindowManager: one chart per window. */
	static final int ONE_PER_WINDOW = 8;

	private final JFrame parent;
	private final OrderContext[] contexts;

	public AddSubchartDialog(JFrame parent, OrderContext[] contexts) {
		this.parent = parent;
		this.contexts = contexts;
	}

	public void display() {
		int choice = JOptionPane.showOptionDialog(parent, contexts.length + " contracts selected", "Add charts", JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, CHOICES, CHOICES[0]);
		apply(choice);
	}

	/** Opens the charts for a choice (-1 = cancelled). */
	void apply(int choice) {
		switch (choice) {
		case 0:
			ChartWindowManager.addCharts(parent, NO_DIALOGS, contexts);
			break;
		case 1:
			ChartWindowManager.addCharts(parent, NO_DIALOGS | ONE_PER_WINDOW, contexts);
			break;
		case 2:
			ChartWindowManager.addCharts(parent, ONE_PER_WINDOW, contexts);
			break;
		default:
			break;
		}
	}
}
