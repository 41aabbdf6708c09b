/*
 * Keeps the pin button in step when the window's on-top property changes, reading the state from
 * the host as a PinnableWindow; PinButton only registers it for such windows.
 */
package trader.common;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OnTopChangeListener implements PropertyChangeListener
	{
		final PinButton button;
		final Window host;

		OnTopChangeListener(final PinButton button, final Window host)
		{
			this.button = button;
			this.host = host;
		}

		public void propertyChange(PropertyChangeEvent pce)
		{
			button.setSelected(((veldaren.PinnableWindow)host).onTop());
		}

	}
