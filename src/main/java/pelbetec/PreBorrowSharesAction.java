package pelbetec;

import java.awt.Component;

import jclient.TradingClient;
import pelbetec.selection.AccountInfo;

/**
 * A hotkey of the share-lending menu (Pre Borrow Shares) for the selected positions.
 */
public class PreBorrowSharesAction extends HotkeyAction {

	public static final PreBorrowSharesAction INSTANCE = new PreBorrowSharesAction();
	public static final HotkeyActionType TYPE = new HotkeyActionType(INSTANCE);

	public PreBorrowSharesAction() {
		super("Pre_Borrow_Shares");
	}

	/** True when a selected row has a contract. */
	public boolean accepts(AccountInfo[] selection) {
		for (int i = 0; selection != null && i < selection.length; i++) {
			if (selection[i] != null && selection[i].getContext() != null) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).preBorrowShares(this, selectionOf(c));
	}
}
