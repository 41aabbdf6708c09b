package com.ib.chart;

import java.awt.event.ActionEvent;

import jutils.FileUtils;

import trader.action.TaggedAction;

class RemoveChartAction extends TaggedAction {
	final String key;
	final ChartWindow window;

	/**
	 * Constructs action.
	 * @param text is menu string
	 */
	RemoveChartAction(ChartWindow window, String text, String key) {
		this.window = window;
		this.key = key;

		super(text);
	}
	
	/**
	 * Removes the entry stored under the key.
	 */
	@Override
	public void performAction(ActionEvent e) {
		// The name leaves the layout list and the list is refreshed before the file stored under
		// the same key is deleted.
		ChartWindow.getConfig(window).getLayoutNames().remove(key);

		window.updateLayouts();
		FileUtils.deleteFile(key);
	}
}
