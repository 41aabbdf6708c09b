package trader.common.hotkey;

import java.util.function.Predicate;

import feature.blotter.BlotterTableController;
import trader.tab.TabEvent;

/**
 * Picks the blotter tab of a page window for the hotkey handler.
 */
public class BlotterLookup implements Predicate<TabEvent> {
	private final HotkeyHandler handler;

	public BlotterLookup(HotkeyHandler handler) {
		this.handler = handler;
	}

	@Override
	public boolean test(TabEvent tab) {
		return handler != null && tab instanceof BlotterTableController;
	}
}
