/*
 * Closes a window when an action fires. The stored pane container is disposed if it is a
 * java.awt.Window; otherwise an error is logged and nothing is closed.
 */
package trader.common;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.RootPaneContainer;

import jutils.Logger;

class CloseWindowAction implements ActionListener
		{
			final RootPaneContainer host;

			CloseWindowAction(final RootPaneContainer host)
			{
				this.host = host;
			}

			public void actionPerformed(final ActionEvent e)
			{
				if(!(host instanceof Window))
				{
					Logger.error("unexpected class type ["+host+"]");
					return;
				}
				((Window)host).dispose();
			}
		}
