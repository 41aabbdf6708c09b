package com.ib.chart.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import trader.action.TraderAction;

/**
 * Shows a popup with one action (configure the toolbar) on a right click of the toolbar.
 */
class PopupActionMouseListener extends MouseAdapter {
	private final TraderAction action;

	PopupActionMouseListener(TraderAction action) {
		this.action = action;
	}

	public void mousePressed(MouseEvent e) {
		maybeShow(e);
	}

	public void mouseReleased(MouseEvent e) {
		maybeShow(e);
	}

	private void maybeShow(MouseEvent e) {
		if (e.isPopupTrigger()) {
			JPopupMenu menu = new JPopupMenu();
			menu.add(action.createMenuItem());
			menu.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
