package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that pastes the selection of the page into its list of contracts.
 */
public class PageEditPaste extends HotkeyAction {

	public static final PageEditPaste INSTANCE = new PageEditPaste();

	public PageEditPaste() {
		super("Page_Ticker_Edit_Paste_Txt");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).addContractsToList(selectionOf(c));
	}
}
