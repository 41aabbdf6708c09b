package veldaren.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Indicate cancel.
 */
class CancelListener implements ActionListener
{
	/**
	 * The dialog to notify.
	 */
	final TextInputDialog dialog;

	/**
	 * Create a new cancel listener.
	 * @param dialog the dialog that owns the cancel.
	 */
	CancelListener(TextInputDialog dialog)
	{
		this.dialog = dialog;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Disposes without touching the result, so getResult keeps whatever an earlier OK stored.
		this.dialog.onCancel();
	}
}
