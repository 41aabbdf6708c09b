/*
 * Base tagged action that carries an integer index, fixed at construction and read back through
 * getIndex.
 */
package com.ib.chart.settings.gui;

import trader.action.TaggedAction;
import trader.common.IconSet;

@SuppressWarnings("serial")
public abstract class IndexedAction extends TaggedAction {
	/** Index associated with this action. */

	private final int index;

	public int getIndex() { return index; }

	/** Constructor. */
	public IndexedAction(final String resourceId, final IconSet iconSet, final int index0) {

		// Resource id and icon set pass to TaggedAction unchanged.
		super(resourceId, iconSet);
		index = index0;
	}
}
