/*
 * Opens a new portfolio window on its second tab and, when built with forSelection true, filters
 * that tab to the symbol of the first selected row before showing the window.
 */
package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the executions of the selected rows; forSelection limits it to the selection.
 */
public class ShowExecutionsAction extends HotkeyAction {

	private final boolean m_forSelection;

	public ShowExecutionsAction(boolean forSelection) {
		super("Executions");
		m_forSelection = forSelection;
	}

	public boolean isForSelection() {
		return m_forSelection;
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		pelbetec.selection.AccountInfo[] selection = selectionOf(c);
		javax.swing.JFrame w = portfolio.PortfolioPanel.createWindow();
		javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) w.getContentPane().getComponent(0);
		tabs.setSelectedIndex(1);
		// Only the first row's symbol is used; a first row without a contract leaves the tab
		// unfiltered.
		if (m_forSelection && selection[0].getContext() != null) {
			((portfolio.PortfolioPanel) tabs.getSelectedComponent()).setSymbolFilter(selection[0].getContext().getSymbol());
		}
		w.setVisible(true);
	}
}
