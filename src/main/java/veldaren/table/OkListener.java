package veldaren.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Indicate okay.
 */
class OkListener implements ActionListener
{
	/**
	 * The dialog to notify.
	 */
	final TextInputDialog dialog;

	/**
	 * Create a new ok listener.
	 * @param dialog the dialog that owns the ok.
	 */
	OkListener(TextInputDialog dialog)
	{
		this.dialog = dialog;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent e)
	{
		// onOk stores the trimmed text only when the field is non-empty, and always disposes the
		// dialog.
		this.dialog.onOk();
	}
}
