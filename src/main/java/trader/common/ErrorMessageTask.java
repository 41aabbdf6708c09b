package trader.common;

import javax.swing.JOptionPane;

import jutils.MessageBoxManager;

/**
 * Shows an error about the quote panel's contract over it.
 */
class ErrorMessageTask implements Runnable
{
	final QuotePanel panel;
	final String message;

	ErrorMessageTask(QuotePanel panel, String message)
	{
		this.panel = panel;
		this.message = message;
	}

	public void run()
	{
		MessageBoxManager.NON_MODAL.show(panel, message, JOptionPane.ERROR_MESSAGE);
	}
}
