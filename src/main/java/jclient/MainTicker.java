package jclient;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

/**
 * The ticker strip of the main window; redrawn when its model changes.
 */
class MainTicker extends JPanel
{
	void onChange(ChangeEvent event)
	{
		repaint();
	}
}
