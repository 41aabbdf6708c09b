package trader.tab;

import java.awt.Font;

import belvalio.IContentProvider;

import jclient.Contract2;

import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

/**
 * The content panel of a page. A content overrides what it takes part in; the defaults stand for a
 * content without a page of its own, hotkeys, selection or saved state.
 */
public interface TabContent extends TabPanel {
	default TabEvent getTabContext() {
		return null;
	}

	default HotkeyHandler getHotkeyHandler() {
		return null;
	}

	/** Pink mode marks the paper (simulated) session. */
	default void setPinkMode(boolean pink) {
	}

	default void applyFont(Font font) {
	}

	/** Stores the content's state into the provider's saved content. */
	default void loadContent(IContentProvider provider) {
	}

	default void setActive(boolean active) {
	}

	/** Places an order of quantity on the contract; action is the FIX side ('1' buy, '2' sell). */
	default void placeOrder(Contract2 context, char action, int quantity) {
		throw new UnsupportedOperationException(getClass().getName() + " places no orders");
	}

	default SelectionProvider getSelectionProvider() {
		return SelectionProvider.EMPTY;
	}
}
