package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the term structure of the selected contracts.
 */
public class TermStructureAction extends HotkeyAction {

	public static final TermStructureAction INSTANCE = new TermStructureAction();

	public TermStructureAction() {
		super("Term_Structure");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
