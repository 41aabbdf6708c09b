/*
 * Lists indicator entries in a modeless dialog opened from a toolbar button. Callers fill the list
 * returned by getIndicatorList, and each press of the button rebuilds the dialog's content from
 * that list and shows it.
 */
package com.ib.chart.indicators.plugin.gui;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Lists the indicators not on the toolbar; the toolbar's button opens it.
 */
public class IndicatorDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private final List indicatorList = new ArrayList();
	private final jtoolbar.ToolbarButton button = new jtoolbar.ToolbarButton(new javax.swing.AbstractAction("Indicators...") {
		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent e) {
			showList();
		}
	});

	public IndicatorDialog(Window owner) {
		super(owner, "Indicators");
	}

	public List getIndicatorList() {
		return indicatorList;
	}

	public IndicatorItem[] getEntries() {
		// Every element of the list must be an IndicatorItem, or the typed toArray throws
		// ArrayStoreException.
		return (IndicatorItem[]) indicatorList.toArray(new IndicatorItem[indicatorList.size()]);
	}

	public jtoolbar.ToolbarButton getButton() {
		return button;
	}

	void showList() {
		// Clearing first keeps a second press from stacking another scroll pane on top of the old
		// one.
		getContentPane().removeAll();
		getContentPane().add(new JScrollPane(new JList(getEntries())), BorderLayout.CENTER);
		setSize(250, 300);
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}
}
