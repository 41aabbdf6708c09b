package com.ib.chart.settings.gui;

import java.awt.Color;

/**
 * Sets the print color of each pair.
 */
class SetSecondColorItem implements SettingVisitor {
	private final Color color;

	SetSecondColorItem(Color color) {
		this.color = color;
	}

	public void visit(final ColorPairPanel pair) {
		pair.setSecondColor(color);
	}
}
