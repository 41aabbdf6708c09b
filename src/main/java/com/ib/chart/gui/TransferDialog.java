/*
 * Asks, in a modal option dialog over the given frame or dialog, whether a dropped contract is
 * added to the chart or replaces its contract. It also keeps the drop's handler, selection and
 * target, so the caller can read them back after showDialog returns the choice.
 */
package com.ib.chart.gui;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import jclient.OrderContext;
import solleza.misc.TransferTarget;

/**
 * Asks whether a dropped contract is added to the chart or replaces its contract.
 */
public class TransferDialog {
	static final String[] CHOICES = { "Add", "Replace" };

	private final Component parent;
	private final ChartDropHandler handler;
	private final OrderContext selection;
	private final TransferTarget target;

	public TransferDialog(JFrame parent, ChartDropHandler handler, OrderContext selection, TransferTarget target) {
		// Both public constructors cast the owner to Component and pass it to the private one,
		// because showOptionDialog only needs a Component parent.
		this((Component) parent, handler, selection, target);
	}

	public TransferDialog(JDialog parent, ChartDropHandler handler, OrderContext selection, TransferTarget target) {
		this((Component) parent, handler, selection, target);
	}

	private TransferDialog(Component parent, ChartDropHandler handler, OrderContext selection, TransferTarget target) {
		this.parent = parent;
		this.handler = handler;
		this.selection = selection;
		this.target = target;
	}

	/** @return 0 add, 1 replace, -1 cancelled */
	public int showDialog() {
		// A null selection gives a message with no symbol in it.
		String name = selection == null ? "" : selection.getSymbol();
		return JOptionPane.showOptionDialog(parent, "Add " + name + " to the chart or replace its contract?", "Chart", JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, CHOICES, CHOICES[0]);
	}

	public OrderContext getSelection() {
		return selection;
	}

	public TransferTarget getTarget() {
		return target;
	}

	ChartDropHandler getHandler() {
		return handler;
	}
}
