package com.ib.chart.settings.gui;

/**
 * Holds no state, so one shared instance serves every list.
 */
class ClearItemAction implements SettingVisitor {

	/** Item action. */
	public static final ClearItemAction INSTANCE = new ClearItemAction();

	/** Constructor. Private for singleton class. */
	private ClearItemAction() { }

	// Overriden methods.
	public void visit(final ColorPairPanel pair) {
		// Clearing stores the current colors, so a later reset returns to them.
		pair.saveColors();
	}
}
