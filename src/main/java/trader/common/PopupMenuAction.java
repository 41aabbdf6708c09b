/*
 * Shows the menu button's popup just below the button. When a container is given, the button's
 * screen location is made relative to that container, because JPopupMenu.show takes coordinates in
 * the invoker's space. With no container, the screen point is used as it is.
 */
package trader.common;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jtoolbar.MenuButton;

class PopupMenuAction implements ActionListener
	{
		final MenuButton owner;
		final Container container;

		PopupMenuAction(final MenuButton owner, final Container container)
		{
			this.owner = owner; this.container = container;
		}

		public void actionPerformed(ActionEvent e)
		{
			final Point point = this.owner.getLocationOnScreen();
			final Dimension size = this.owner.getSize();

			if(this.container != null)
			{
				Point location = this.container.getLocationOnScreen();
				point.x -= location.x;
				point.y -= location.y;
			}

			MenuButton.popupMenuOf(this.owner).show(this.container,
				point.x,
				point.y + size.height);
		}
	}
