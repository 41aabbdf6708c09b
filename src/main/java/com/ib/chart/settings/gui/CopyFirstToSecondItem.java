package com.ib.chart.settings.gui;

/**
 * Copies the screen color of each pair to its print color. Holds no state, so one shared
 * instance serves every list.
 */
class CopyFirstToSecondItem implements SettingVisitor {
	public static final CopyFirstToSecondItem INSTANCE = new CopyFirstToSecondItem();

	private CopyFirstToSecondItem() {
	}

	public void visit(final ColorPairPanel pair) {
		ColorPairPanel.copyColors(pair);
	}
}
