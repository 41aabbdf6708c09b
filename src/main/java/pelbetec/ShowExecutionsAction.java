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
		selectionOf(c);
		javax.swing.JFrame w = portfolio.PortfolioPanel.createWindow();
		((javax.swing.JTabbedPane) w.getContentPane().getComponent(0)).setSelectedIndex(1);
		w.setVisible(true);
	}
}
