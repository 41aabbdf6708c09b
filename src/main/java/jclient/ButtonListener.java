/*
 * Forwards each action event to the order action of the rapid order panel it was built with,
 * without reading the event itself.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonListener implements ActionListener
{
	final RapidOrderPanel ttPanel;

	ButtonListener(RapidOrderPanel ttRapidOrderPanel)
	{
		ttPanel =ttRapidOrderPanel;
	}

	public void actionPerformed(ActionEvent e)
	{
		RapidOrderPanel.getOrderAction( ttPanel).perform();
	}

}
