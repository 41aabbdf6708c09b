package pelbetec;

import feature.greekportfolio.GreekPortfolioTab;
import trader.tab.TabEvent;
import trader.tab.TabFilter;

/** Picks the greek portfolio page among the open pages. */
class GreekTabFilter implements TabFilter {
	final PrivateHotkeyAction owner;

	GreekTabFilter(PrivateHotkeyAction owner) {
		this.owner = owner;
	}

	public boolean accept(TabEvent tab) {
		return tab instanceof GreekPortfolioTab;
	}
}
