package com.ib.chart.settings.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import chart.settings.ColorPairListener;

/** List of components which respond to changes. */

@SuppressWarnings("serial")
public class SettingVisitorList extends ArrayList implements ColorPairListener {
	/** Set the custom first color. */
	public void setFirstColor(final Color color) {
		// A new visitor is made on each call because it carries the color.
		final SettingVisitor action = new SetFirstColorItem(color);
		accept(action);
	}

	/** Set the custom second color. */
	public void setSecondColor(final Color color) {
		final SettingVisitor action = new SetSecondColorItem(color);
		accept(action);
	}

	/** Restore the saved colors in all of the color pairs. */
	public void resetAll() {
		// Shared singletons are used where the visitor needs no argument.
		accept(ResetItemAction.INSTANCE);
	}

	/** Load the default colors into all of the color pairs. */
	public void resetAllColors() {
		accept(new SettingVisitor() {
			public void visit(final ColorPairPanel pair) {
				pair.resetToDefault();
			}
		});
	}

	/** Copy the first color to the second in all of the color pairs. */
	public void copyFirstToSecondAll() {
		accept(CopyFirstToSecondItem.INSTANCE);
	}

	/** Save the current colors in all of the color pairs. */
	public void clearAll() {
		accept(ClearItemAction.INSTANCE);
	}

	/** Ask the components to accept the visitor. */
	public void accept(final SettingVisitor visitor) {
		// Every element is cast to ColorPairPanel, so any other type in the list throws
		// ClassCastException here. An empty list does nothing.
		for (final Iterator iter = iterator(); iter.hasNext(); ) {
			final ColorPairPanel pair = (ColorPairPanel)iter.next();
			visitor.visit(pair);
		}
	}
}
