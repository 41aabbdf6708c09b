package veldaren.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the text field of a text dialog is OK.
 */
class EnterKeyListener implements ActionListener
{
	final TextInputDialog dialog;

	EnterKeyListener(TextInputDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.onOk();
	}
}
