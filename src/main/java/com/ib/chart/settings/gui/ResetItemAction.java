package com.ib.chart.settings.gui;

/**
 * Holds no state, so one shared instance serves every list.
 */
class ResetItemAction implements SettingVisitor {

	/** Item action. */
	public static final ResetItemAction INSTANCE = new ResetItemAction();

	/** Constructor. Private for singleton class. */
	private ResetItemAction() { }

	// Overriden methods.
	public void visit(final ColorPairPanel pair) {
		// Puts the pair back to the colors it last saved.
		pair.restoreSaved();
	}
}
