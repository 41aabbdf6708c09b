/*
 * When the tracked window closes, the tracker's window is cleared while holding a lock on the
 * tracker.
 */
package trader.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter
	{
		final WindowTracker host;

		WindowCloseHandler(final WindowTracker owner)
		{
			this.host = owner;
		}

		@Override
		public void windowClosed(final WindowEvent e)
		{
			synchronized(host)
			{
				host.setWindow(null);
			}
		}
	}
