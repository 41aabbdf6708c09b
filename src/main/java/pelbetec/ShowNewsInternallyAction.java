/*
 * For each selected row with a contract, launches the news items of that contract's key and adds a
 * news row for the same key to the main window.
 */
package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the news of the selected contracts.
 */
public class ShowNewsInternallyAction extends HotkeyAction {

	public static final ShowNewsInternallyAction INSTANCE = new ShowNewsInternallyAction();

	public ShowNewsInternallyAction() {
		super("News");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		for (pelbetec.selection.AccountInfo info : selectionOf(c)) {
			// Rows without a contract are skipped rather than failing.
			if (info.getContext() != null) {
				feature.rss.ItemLauncher.launch(java.util.Collections.singleton(info.getContext().getContractKey()));
				client.getMainWindow().onCreateNewsRow(new feature.rss.styled.NewsPanel(info.getContext().getContractKey()));
			}
		}
	}
}
