package trader.common;

import javax.swing.JOptionPane;

import jutils.MessageBoxManager;

/**
 * Shows a message of the quote panel over it.
 */
class MessageTask implements Runnable
{
	final QuotePanel panel;
	final String message;

	MessageTask(QuotePanel panel, String message)
	{
		this.panel = panel;
		this.message = message;
	}

	public void run()
	{
		MessageBoxManager.NON_MODAL.show(panel, message, JOptionPane.INFORMATION_MESSAGE);
	}
}
