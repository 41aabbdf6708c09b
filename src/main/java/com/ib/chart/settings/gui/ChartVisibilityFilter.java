package com.ib.chart.settings.gui;

import jbasket.FilteredList;
import jbasket.ItemList;
import jbasket.ListItem;

import belvalio.chart.ChartState;

/*
 * Filters a chart list so as to only show the right chart windows.
 */

public class ChartVisibilityFilter extends FilteredList {

	/** Constructor. */
	public ChartVisibilityFilter(final ItemList list) {
		super(list);
	}

	/** For the given filterItem returns true if it should be included and
	 * false if it should not be included in the filtered list. */
	@Override
	protected boolean include(final ListItem filterItem) {
		final ChartState settings = ChartItems.settingsOf(filterItem); // chart.

		boolean include = !filterItem.isClosed(); // The chart window must not be closed.
		// This check is skipped once the window is known to be closed.
		include = include && !settings.isHistorical(); // The chart must not be historical.

		return include;
	}
}
