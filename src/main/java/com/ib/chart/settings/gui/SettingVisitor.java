package com.ib.chart.settings.gui;

/**
 * One visit method per component type. ColorPairPanel is the only type here.
 */
interface SettingVisitor {
	/** Visit the specified, standard, changeable component. */
	public void visit(final ColorPairPanel comp);
}
