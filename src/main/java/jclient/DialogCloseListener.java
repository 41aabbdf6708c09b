/*
 * Action listener that hides the dialog it was built with whenever an action fires; the dialog is
 * hidden, not disposed.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener
implements ActionListener
{
	final CloseableDialog dialog;

	DialogCloseListener(CloseableDialog dialog)
	{
		this.dialog = dialog;
	}
	public void actionPerformed(ActionEvent e)
	{
		this.dialog.setVisible(false);
	}

}
