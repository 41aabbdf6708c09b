package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu action of a chart editor bound to one index (a line style, a width); the command argument
 * is kept for the editor.
 */
abstract class IndexedAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	protected final int index;
	protected final int commandArg;

	IndexedAction(ChartEditor editor, int index, int commandArg) {
		super(String.valueOf(index));
		this.index = index;
		this.commandArg = commandArg;
	}

	public void actionPerformed(ActionEvent evt) {
		performAction(evt);
	}

	public abstract void performAction(ActionEvent evt);
}
