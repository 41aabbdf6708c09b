package trader.common;

import javax.swing.JOptionPane;

import jutils.MessageBoxManager;

/**
 * Tells that the deep book of a contract is not granted, over the quote panel.
 */
class SymbolMessageTask implements Runnable
{
	final QuotePanel panel;
	final String message;

	SymbolMessageTask(QuotePanel panel, String message)
	{
		this.panel = panel;
		this.message = message;
	}

	public void run()
	{
		MessageBoxManager.MODAL.show(panel, message, JOptionPane.WARNING_MESSAGE);
	}
}
