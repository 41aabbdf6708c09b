/*
 * Action handler that, on any event, asks the shared HelpManager instance to show a help topic;
 * the event itself is not read.
 */
package jconnection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpActionListener implements ActionListener
{
	final LoginProgressDialog dialog;

	HelpActionListener ( LoginProgressDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed( ActionEvent e)
	{
		jhelp.HelpManager.getInstance().showTopic( "");
	}

}
