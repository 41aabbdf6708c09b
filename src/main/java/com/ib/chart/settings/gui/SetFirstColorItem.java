package com.ib.chart.settings.gui;

import java.awt.Color;

/**
 * Sets the screen color of each pair.
 */
class SetFirstColorItem implements SettingVisitor {
	private final Color color;

	SetFirstColorItem(Color color) {
		this.color = color;
	}

	public void visit(final ColorPairPanel pair) {
		pair.setFirstColor(color);
	}
}
